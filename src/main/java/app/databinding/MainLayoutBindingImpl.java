/*
 * Concrete binding for the main account screen, which has no variables. A static table assigns
 * fifteen view ids to slots 1 to 15. The public constructor has the base class fill a sixteen-slot
 * array from the view tree, with the LinearLayout root at slot 0, and the private constructor
 * passes the slots to the parent by index. The only state is a dirty flag, raised by invalidateAll
 * and cleared by executeBindings, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wywl.yaokongqi.jingling.R;

public class MainLayoutBindingImpl extends MainLayoutBinding {
    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1, and 0 once bindings have
     * executed.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        idMap.put(R.id.ivClose, 1);
        idMap.put(R.id.ivHead, 2);
        idMap.put(R.id.tvUserId, 3);
        idMap.put(R.id.tvUserType, 4);
        idMap.put(R.id.vipCardView, 5);
        idMap.put(R.id.ivVipIcon, 6);
        idMap.put(R.id.tvText, 7);
        idMap.put(R.id.tvVipDes, 8);
        idMap.put(R.id.tvPay, 9);
        idMap.put(R.id.cardQuestion, 10);
        idMap.put(R.id.cardUserHelp, 11);
        idMap.put(R.id.cardUserAgreement, 12);
        idMap.put(R.id.cardPrivacy, 13);
        idMap.put(R.id.cardShare, 14);
        idMap.put(R.id.cardAbout, 15);
    }

    public MainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus the fifteen ids in idMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: cardAbout comes first
        // from slot 15, then cardPrivacy from 13. Slots 9, 7 and 8 feed tvPay, tvText and
        // tvVipDes.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[15], (RelativeLayout) bindings[13], (RelativeLayout) bindings[10], (RelativeLayout) bindings[14], (RelativeLayout) bindings[12], (RelativeLayout) bindings[11], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[6], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8], (ConstraintLayout) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's own tag once mapping has read it.
        this.rootLayout.setTag(null);
        // Allows this binding to be looked up from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flag at 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
