/*
 * Abstract holder for the about screen's views that code reads directly: three cards plus the app
 * name and version texts. A generated subclass finds these views and passes them to the
 * constructor, which stores them, so the fields are ready as soon as construction returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AboutLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardLayout;
    @NonNull
    public final CardView cardMergeFeature;
    @NonNull
    public final CardView cardUpdate;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvVersion;

    /**
     * Passes the binding component, root and observed-field count to the base class before storing
     * any view. Callers supply each view already cast to its widget type.
     */
    public AboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, CardView cardLayout, CardView cardMergeFeature, CardView cardUpdate, LinearLayout linearLayoutEmptyContainer, RelativeLayout rlAdd, TextView tvAppName, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.cardMergeFeature = cardMergeFeature;
        this.cardUpdate = cardUpdate;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
    }
}
