/*
 * Binds the app_toolbar layout. mapBindings fills a 4-slot array using viewIds, and the private
 * constructor keeps the toolbar, its title text and the right-hand container as fields. With no
 * variables, executeBindings has nothing to set and only clears the dirty flag raised by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wywl.yaokongqi.jingling.R;

/**
 * Binding of app_toolbar, the toolbar each screen includes.
 */
public class ToolbarBindingBase extends ViewDataBinding {
    /**
     * The toolbar_title id lands in slot 2 and becomes the toolbarTitle field.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.rightContainer, 3);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final LinearLayout rightContainer;
    public long dirtyFlags = -1L;

    public ToolbarBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three ids; this count must grow whenever viewIds grows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ToolbarBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, here the AppCompat Toolbar, or
        // inflation throws ClassCastException.
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.rightContainer = (LinearLayout) bindings[3];
        root.setTag(null);
        // Stores the binding on the root so it can be found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules a later executeBindings instead of running it at once.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so nothing ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
