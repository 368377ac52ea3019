package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding base that keeps final references to a bottom container, three cards, a switch
 * and a name label. A subclass supplies them positionally through the constructor.
 */
public abstract class DeviceSettingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adLinearLayout;
    @NonNull
    public final CardView cardDelete;
    @NonNull
    public final CardView cardEdit;
    @NonNull
    public final CardView cardFeedback;
    @NonNull
    public final Switch topSwitch;
    @NonNull
    public final TextView tvName;
    /**
     * Parameters are in alphabetical order of view name. ActivityDeviceSettingBinding casts its
     * slots in this same order, so both must change together.
     */
    public DeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, CardView cardDelete, CardView cardEdit, CardView cardFeedback, LinearLayout topRel, Switch topSwitch, TextView tvName) {
        // Must run before the final fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.cardDelete = cardDelete;
        this.cardEdit = cardEdit;
        this.cardFeedback = cardFeedback;
        this.topSwitch = topSwitch;
        this.tvName = tvName;
    }

}
