/*
 * Binds activity_test_button by extending ViewDataBinding directly. mapBindings fills a 7-slot
 * array from viewIds, and the private constructor copies slots 1 to 6 into public fields. The root
 * is then tagged with this binding. With no variables, the dirty flag only tracks the first
 * pending bind.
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

import com.wywl.yaokongqi.jingling.R;

/**
 * Binding of activity_test_button: backButton is the test key (id testButton).
 */
public class LoadingBindingBase extends ViewDataBinding {
    /**
     * Maps a view id to its slot; testButton lands in slot 1 and so becomes backButton.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.testButton, 1);
        viewIds.put(R.id.subtitleText, 2);
        viewIds.put(R.id.modeText, 3);
        viewIds.put(R.id.titleText, 4);
        viewIds.put(R.id.container, 5);
        viewIds.put(R.id.relativeRoot, 6);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView modeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout relativeRoot;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public LoadingBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private LoadingBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot numbers, not names, decide which view each field gets, which is why backButton
        // holds the testButton view.
        this.backButton = (ImageView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.modeText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.container = (LinearLayout) bindings[5];
        // This cast requires the relativeRoot view in the layout to be a LinearLayout, or
        // inflation throws.
        this.relativeRoot = (LinearLayout) bindings[6];
        // Drops the layout tag from the root, then stores this binding under the dataBinding tag
        // id.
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
        // Every variable is ignored and reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
