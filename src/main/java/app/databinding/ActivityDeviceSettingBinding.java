/*
 * Binds an activity layout with an included toolbar, a header row holding a name label and a
 * switch, three cards and a bottom container. mapBindings fills 9 slots, and the constructor casts
 * them into DeviceSettingBinding's view fields. The toolbar is registered as a contained binding.
 * Invalidation, pending checks, lifecycle changes and execute passes are each passed on to it.
 * dirtyFlags, guarded by the instance lock, is -1 or 1 while a pass is due and 0 after one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.wywl.yaokongqi.jingling.R;

public class ActivityDeviceSettingBinding extends DeviceSettingBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // 9 slots: root, toolbar, and seven ids numbered 2 to 8.
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(0,
                new String[]{"app_toolbar"},
                new int[]{1},
                new int[]{R.layout.app_toolbar});
        // View id to slot. For example, R.id.topSwitch goes to slot 4 and R.id.cardDelete to slot
        // 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topRel, 2);
        viewIds.put(R.id.tvName, 3);
        viewIds.put(R.id.topSwitch, 4);
        viewIds.put(R.id.cardEdit, 5);
        viewIds.put(R.id.cardDelete, 6);
        viewIds.put(R.id.cardFeedback, 7);
        viewIds.put(R.id.adLinearLayout, 8);
    }

    @Nullable
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final LinearLayout toolbarLayout;
    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivityDeviceSettingBinding(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 9, includedLayouts,
                viewIds));
    }

    // bindings[0] is the root layout, bindings[1] the included toolbar
    private ActivityDeviceSettingBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Casts follow DeviceSettingBinding's alphabetical parameter order. cardDelete is slot 6
        // but comes before cardEdit in slot 5, and topSwitch is slot 4 cast to Switch. A wrong
        // slot here fails with a ClassCastException or binds the wrong view.
        super(bindingComponent, viewRoot, 0, (LinearLayout) bindings[8], (CardView) bindings[6],
                (CardView) bindings[5], (CardView) bindings[7], (LinearLayout) bindings[2], (Switch) bindings[4],
                (TextView) bindings[3]);
        // Assigned before invalidateAll, which uses it.
        toolbarBinding = (ToolbarBindingBase) bindings[1];
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        // Stores the binding on the root view under the dataBinding tag.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 1, dirties the toolbar and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only with this binding's flags at 0. The toolbar call is made outside the lock.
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
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every variable id while storing nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar observes the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears flags, then executes the toolbar's pending bindings.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
