/*
 * Binds an activity layout with an included toolbar, a header container, a phone field, a
 * multi-line remark editor, a commit button and a bottom container. mapBindings fills 7 slots, and
 * the constructor passes the casted views to FeedbackBinding. The toolbar is kept as a contained
 * child binding that receives every invalidate, pending check, lifecycle change and execute pass
 * made here. dirtyFlags, under the instance lock, records whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.classichu.lineseditview.LinesEditView;
import com.wywl.yaokongqi.jingling.R;

public class ActivityFeedbackBinding extends FeedbackBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // 7 slots: root, toolbar and five ids at 2 through 6.
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(0,
                new String[]{"app_toolbar"},
                new int[]{1},
                new int[]{R.layout.app_toolbar});
        // Keys are view ids and values are slots. For example, R.id.etRemark goes to slot 4.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.headImageContainer, 2);
        viewIds.put(R.id.etPhone, 3);
        viewIds.put(R.id.etRemark, 4);
        viewIds.put(R.id.btCommit, 5);
        viewIds.put(R.id.adLinearLayout, 6);
    }

    @Nullable
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final LinearLayout toolbarLayout;
    /**
     * -1 means fully dirty, and it stays non-zero until executeBindings writes 0.
     */
    public long dirtyFlags = -1L;

    public ActivityFeedbackBinding(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 7, includedLayouts,
                viewIds));
    }

    // bindings[0] is the root layout, bindings[1] the included toolbar
    private ActivityFeedbackBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // The argument order is FeedbackBinding's parameter order, not slot order. Slot 6 is the
        // bottom container and goes first, slot 3 is cast to AppCompatEditText and slot 4 to
        // LinesEditView.
        super(bindingComponent, viewRoot, 0,
                (LinearLayout) bindings[6], (AppCompatButton) bindings[5], (AppCompatEditText) bindings[3],
                (LinesEditView) bindings[4], (ConstraintLayout) bindings[2]);
        // This must precede invalidateAll, which calls the toolbar binding.
        toolbarBinding = (ToolbarBindingBase) bindings[1];
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        // Attaches the binding to the root view under the dataBinding tag key.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Triggers the first pass for both this binding and the toolbar.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is queried after the lock is released, once this binding's flags are 0.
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
        // With zero local fields, no change notification causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any variable id is accepted and discarded.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this binding's lifecycle owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Flags are reset before the toolbar's pending bindings run.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
