/*
 * Abstract binding base that takes a RelativeLayout along with the standard binding arguments and
 * passes only those standard arguments on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ControlBinding extends ViewDataBinding {

    public ControlBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlMainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
