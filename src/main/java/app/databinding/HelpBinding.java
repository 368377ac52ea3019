package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding base that stores one LinearLayout container among the header and container
 * views its subclass passes in.
 */
public abstract class HelpBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adLinearLayout;
    /**
     * ActivityHelpBinding supplies the views in this order, starting with its slot 5.
     */
    public HelpBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, ImageView ivAddDevice, LinearLayout topRel, TextView tvAddText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
    }

}
