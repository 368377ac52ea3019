/*
 * Binds activity_pay_vip, which has only two bound views. mapBindings fills a 3-slot array from
 * viewIds, and the private constructor stores btMerge as titleView and etPhone as inputEdit. The
 * dirty flag is set on creation and cleared on the first bind; no variables or observables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wywl.yaokongqi.jingling.R;

/**
 * Binding of activity_pay_vip: titleView is the restore-VIP entry (id btMerge), inputEdit the phone field.
 */
public class VipBindingBase extends ViewDataBinding {
    /**
     * btMerge goes to slot 1 and etPhone to slot 2; these slots decide which field each view
     * fills.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btMerge, 1);
        viewIds.put(R.id.etPhone, 2);
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatEditText inputEdit;
    public long dirtyFlags = -1L;

    public VipBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private VipBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[1];
        // The etPhone view must be an AppCompatEditText in the layout for this cast to pass.
        this.inputEdit = (AppCompatEditText) bindings[2];
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable is accepted and dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
