/*
 * Abstract holder for the views of one list row: the card, the arrow and image icons, and the name
 * and used-label texts. The generated subclass supplies these views, and the adapter reads them on
 * every bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CommonItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUsed;

    /**
     * Sends the component, root and field count to the base class, then stores each view.
     */
    public CommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView ivArrow, ImageView ivImage, TextView tvName, TextView tvUsed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivArrow = ivArrow;
        this.ivImage = ivImage;
        this.tvName = tvName;
        this.tvUsed = tvUsed;
    }
}
