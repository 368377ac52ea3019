/*
 * Concrete binding for a list row with no variables. The public constructor maps the row into five
 * slots: the card root at slot 0 and four ids from the static table. The private constructor
 * passes them to the parent by index. The only state is a dirty flag that invalidateAll raises and
 * executeBindings clears, since there is nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wywl.yaokongqi.jingling.R;

public class CommonItemBindingImpl extends CommonItemBinding {
    /**
     * Slots 1 to 4 hold ivImage, tvName, tvUsed and ivArrow; slot 0 is the root card.
     */
    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending; it stays -1 until the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        idMap.put(R.id.ivImage, 1);
        idMap.put(R.id.tvName, 2);
        idMap.put(R.id.tvUsed, 3);
        idMap.put(R.id.ivArrow, 4);
    }

    public CommonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts, so null is passed for includes. The count 5 is the root
        // plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private CommonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: card from 0, arrow from
        // 4, image from 1, name from 2 and used label from 3.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.cardView.setTag(null);
        // Lets the row view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Uses the same lock as invalidateAll, so a clear and a raise never interleave.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
