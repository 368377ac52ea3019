/*
 * Binds a small activity layout: the root, an included toolbar in slot 1, and one RelativeLayout
 * found by id in slot 2. mapBindings fills 3 slots and the constructor gives the RelativeLayout to
 * ControlBinding. The toolbar becomes a contained child binding, and pending checks, invalidation,
 * lifecycle changes and execute passes all reach it through this class. dirtyFlags, changed only
 * under the instance lock, holds the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.wywl.yaokongqi.jingling.R;

public class ActivityControlBinding extends ControlBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // 3 slots: root, toolbar and rl_main_layout.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0,
                new String[]{"app_toolbar"},
                new int[]{1},
                new int[]{R.layout.app_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_main_layout, 2);
    }

    @Nullable
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final LinearLayout toolbarLayout;
    /**
     * Starts fully dirty, with -1 meaning all bits set. It becomes 1 on invalidateAll and 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivityControlBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 3, includedLayouts,
                viewIds));
    }

    // bindings[0] is the root layout, bindings[1] the included toolbar
    private ActivityControlBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Slot 2 is R.id.rl_main_layout from the table above, cast to RelativeLayout.
        super(bindingComponent, viewRoot, 0, (RelativeLayout) bindings[2]);
        // Must be set before invalidateAll below calls into it.
        toolbarBinding = (ToolbarBindingBase) bindings[1];
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        // Makes this binding retrievable from the root view through the dataBinding tag key.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty so the first pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, and only once this binding's flags are 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int count, Object observable, int dataBindingInt) {
        // No observable fields are registered, so nothing triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and keeps no value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after clearing this binding's flags.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
