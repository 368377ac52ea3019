package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the about screen. Only the cards and text views are kept as fields.
 */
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
     * The ad layout, the empty container and rlAdd are accepted as arguments but are not stored.
     */
    public AboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, CardView cardLayout2, CardView cardMergeFeature2, CardView cardUpdate2, LinearLayout linearLayoutEmptyContainer, RelativeLayout rlAdd, TextView tvAppName2, TextView tvVersion2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout2;
        this.cardMergeFeature = cardMergeFeature2;
        this.cardUpdate = cardUpdate2;
        this.tvAppName = tvAppName2;
        this.tvVersion = tvVersion2;
    }
}
