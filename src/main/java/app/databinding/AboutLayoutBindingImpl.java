/*
 * Concrete binding for the about screen. A static table gives each view id and the included
 * toolbar layout a fixed slot. The public constructor has the base class fill a ten-slot array
 * from the view tree, and the private one passes those slots up by index. The screen has no bound
 * variables, so its only state is a dirty flag. Invalidation, pending checks, the lifecycle owner
 * and binding execution are each also forwarded to the included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.wywl.yaokongqi.jingling.R;

public class AboutLayoutBindingImpl extends AboutLayoutBinding {
    /**
     * Slot 0 is the root, which holds one include, the toolbar layout, placed in slot 1.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Gives each id a slot from 2 to 9; for example tvAppName goes to slot 4.
     */
    @Nullable
    public static final SparseIntArray idMap;
    /**
     * Nonzero means a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The invalidate, pending and execute methods below dereference this, so it must be assigned
     * before invalidateAll first runs.
     */
    @Nullable
    public final ToolbarBindingBase toolbarBinding;

    static {
        // The size 10 must match the slot count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, new String[]{"app_toolbar"}, new int[]{1}, new int[]{R.layout.app_toolbar});
        idMap = new SparseIntArray();
        idMap.put(R.id.linearLayoutEmptyContainer, 2);
        idMap.put(R.id.rlAdd, 3);
        idMap.put(R.id.tvAppName, 4);
        idMap.put(R.id.cardUpdate, 5);
        idMap.put(R.id.cardMergeFeature, 6);
        idMap.put(R.id.cardLayout, 7);
        idMap.put(R.id.tvVersion, 8);
        idMap.put(R.id.adLinearLayout, 9);
    }

    public AboutLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the toolbar and the eight ids in idMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private AboutLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index follows idMap: slot 9 is adLinearLayout, 7 is cardLayout, 4 is tvAppName and
        // 8 is tvVersion.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (CardView) bindings[7], (CardView) bindings[6], (CardView) bindings[5], (LinearLayout) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[8]);
        // Assigned before the invalidateAll call below, which calls into this binding.
        this.toolbarBinding = (ToolbarBindingBase) bindings[1];
        // Registers the toolbar as a child of this binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's own tag once mapping has read it.
        this.rootLayout.setTag(null);
        // Lets the root view be resolved back to this binding instance later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Flags the toolbar too, so one invalidation refreshes both.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding is clean.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock before the toolbar runs, so an invalidation that
            // arrives during execution leaves a fresh nonzero flag.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
