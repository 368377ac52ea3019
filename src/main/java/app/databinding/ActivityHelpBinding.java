/*
 * Binds an activity layout with an included toolbar, a header row holding a label and an image,
 * and a bottom container. mapBindings fills 6 slots, and the constructor passes them to
 * HelpBinding. The toolbar is a contained child binding. This class forwards invalidation, pending
 * checks, lifecycle changes and execute passes to it. dirtyFlags, set under the instance lock,
 * tracks a pending pass.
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

import com.wywl.yaokongqi.jingling.R;

public class ActivityHelpBinding extends HelpBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // 6 slots: root, toolbar, and four ids at 2 to 5.
        includedLayouts = new IncludedLayouts(6);
        includedLayouts.setIncludes(0,
                new String[]{"app_toolbar"},
                new int[]{1},
                new int[]{R.layout.app_toolbar});
        // Maps view ids to slots. For example, R.id.adLinearLayout goes to slot 5.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topRel, 2);
        viewIds.put(R.id.tvAddText, 3);
        viewIds.put(R.id.ivAddDevice, 4);
        viewIds.put(R.id.adLinearLayout, 5);
    }

    @Nullable
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final LinearLayout toolbarLayout;
    /**
     * Begins as -1 so the binding reports pending bindings until its first execute.
     */
    public long dirtyFlags = -1L;

    public ActivityHelpBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 6, includedLayouts,
                viewIds));
    }

    // bindings[0] is the root layout, bindings[1] the included toolbar
    private ActivityHelpBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Slot 5 goes first because HelpBinding's parameters start with adLinearLayout. The header
        // views in slots 4, 2 and 3 follow.
        super(bindingComponent, viewRoot, 0,
                (LinearLayout) bindings[5], (ImageView) bindings[4], (LinearLayout) bindings[2],
                (TextView) bindings[3]);
        // Needed before invalidateAll, which calls into the toolbar.
        toolbarBinding = (ToolbarBindingBase) bindings[1];
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        // Makes the binding reachable from the root view through the dataBinding tag.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Dirties this binding and the toolbar and schedules a pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked without holding this lock, and only when own flags are 0.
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
        // No fields are observed, so this returns false for every change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports success for any variable id without keeping it.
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
        // Clears own flags, then runs the toolbar's pending work.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
