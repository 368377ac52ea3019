/*
 * Turns an inflated activity layout into a binding object that holds its views. A static table
 * gives the included toolbar and each looked-up view id a slot. mapBindings fills an array of 9
 * slots, and the constructor passes the casted views to FragmentListBinding. The toolbar keeps its
 * own child binding, and invalidation, pending checks, lifecycle changes and execute passes on
 * this binding are all forwarded to it. dirtyFlags, read and written under the instance lock,
 * tells whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wywl.yaokongqi.jingling.R;

public class ActivityBrandBinding extends FragmentListBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Slot 0 is the root, and its include of app_toolbar goes to slot 1. That makes 9 slots:
        // the root, the toolbar and the seven ids put below at 2 through 8.
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(0,
                new String[]{"app_toolbar"},
                new int[]{1},
                new int[]{R.layout.app_toolbar});
        // Keys are view ids and values are array slots. For example, R.id.recycler lands in slot
        // 7, which the constructor casts to RecyclerView.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topRel, 2);
        viewIds.put(R.id.tvAddText, 3);
        viewIds.put(R.id.ivAddDevice, 4);
        viewIds.put(R.id.linearLayoutEmptyContainer, 5);
        viewIds.put(R.id.swipeToLoadLayout, 6);
        viewIds.put(R.id.recycler, 7);
        viewIds.put(R.id.adLinearLayout, 8);
    }

    @Nullable
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final LinearLayout toolbarLayout;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending before any invalidation.
     * invalidateAll sets it to 1 and executeBindings sets it back to 0.
     */
    public long dirtyFlags = -1L;

    public ActivityBrandBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 9, includedLayouts,
                viewIds));
    }

    // bindings[0] is the root layout, bindings[1] the included toolbar
    private ActivityBrandBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        super(bindingComponent, viewRoot, 0, (LinearLayout) bindings[8], (ImageView) bindings[4],
                (LinearLayout) bindings[5], (RecyclerView) bindings[7], (SmartRefreshLayout) bindings[6],
                (LinearLayout) bindings[2], (TextView) bindings[3]);
        // This must be assigned before the invalidateAll call at the end of the constructor, which
        // calls into the toolbar binding.
        toolbarBinding = (ToolbarBindingBase) bindings[1];
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag key, so it can
        // be fetched from the view later.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks this binding and the toolbar dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when this binding's own flags are 0, and a pending toolbar rebind
        // still counts. The call is made after the lock is released.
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
        // There are no observable fields, since the local field count is 0, so no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar bound to the same lifecycle owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs any pending toolbar bindings as part of the
        // same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
