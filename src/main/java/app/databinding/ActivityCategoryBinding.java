/*
 * Binds an activity layout made of an included toolbar, a header row, nine item rows, a "more" row
 * and a bottom container, and hands these views to CategoryBinding. mapBindings fills 16 slots:
 * slot 0 is the root, slot 1 the toolbar, and slots 2 to 15 come from the id table. After
 * construction the toolbar is a contained child binding. Every invalidate, pending check,
 * lifecycle change and execute pass here is forwarded to it. dirtyFlags under the instance lock
 * tracks whether this binding still needs a pass.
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

public class ActivityCategoryBinding extends CategoryBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // 16 slots: 1 root + 1 include + 14 ids.
        includedLayouts = new IncludedLayouts(16);
        includedLayouts.setIncludes(0,
                new String[]{"app_toolbar"},
                new int[]{1},
                new int[]{R.layout.app_toolbar});
        // Maps each view id to its array slot. For example, R.id.itemMore goes to slot 14.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topRel, 2);
        viewIds.put(R.id.tvAddText, 3);
        viewIds.put(R.id.ivAddDevice, 4);
        viewIds.put(R.id.itemTV, 5);
        viewIds.put(R.id.itemKongtiao, 6);
        viewIds.put(R.id.itemWangluohezi, 7);
        viewIds.put(R.id.itemJidinghe, 8);
        viewIds.put(R.id.itemFengshan, 9);
        viewIds.put(R.id.itemTouyingyi, 10);
        viewIds.put(R.id.itemYingxiang, 11);
        viewIds.put(R.id.itemSaodejiqiren, 12);
        viewIds.put(R.id.itemKongqijinghuaqi, 13);
        viewIds.put(R.id.itemMore, 14);
        viewIds.put(R.id.adLinearLayout, 15);
    }

    @Nullable
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final LinearLayout toolbarLayout;
    /**
     * -1 means every bit is dirty before the first invalidation. The only other values written are
     * 1 in invalidateAll and 0 in executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivityCategoryBinding(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 16, includedLayouts,
                viewIds));
    }

    // bindings[0] is the root layout, bindings[1] the included toolbar
    private ActivityCategoryBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Arguments follow CategoryBinding's parameter order, which is alphabetical by view name
        // and not slot order. For example, itemFengshan is slot 9 but the second view argument,
        // and itemMore is slot 14 and the sixth. Any change to the id table or the parameter list
        // must keep these casts matched.
        super(bindingComponent, viewRoot, 0, (LinearLayout) bindings[15], (LinearLayout) bindings[9],
                (LinearLayout) bindings[8], (LinearLayout) bindings[13], (LinearLayout) bindings[6],
                (LinearLayout) bindings[14], (LinearLayout) bindings[12], (LinearLayout) bindings[5],
                (LinearLayout) bindings[10], (LinearLayout) bindings[7], (LinearLayout) bindings[11],
                (ImageView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[3]);
        // Set before invalidateAll runs, because that method calls toolbarBinding.invalidateAll.
        toolbarBinding = (ToolbarBindingBase) bindings[1];
        if (toolbarBinding != null) {
            // Registers the toolbar as a child of this binding.
            setContainedBinding(toolbarBinding);
        }
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        // Attaches this binding to the root view under the library's dataBinding tag.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks this binding and the toolbar dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is asked only after this binding's lock is released, and only if its own
        // flags are already 0.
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
        // With no observed fields, any change notification is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is reported as handled, and nothing is kept.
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
        // Own flags are cleared, then the toolbar's pending bindings run in this same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
