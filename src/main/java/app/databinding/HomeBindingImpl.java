/*
 * Binds the views of activity_main for the home screen. The public constructor has mapBindings
 * collect the root and every view whose id is in idMap into a 15-slot array. The private
 * constructor then hands those slots to the superclass in its parameter order. No variables are
 * declared, so dirtyFlags only records whether a first bind is pending: invalidateAll sets it and
 * executeBindings clears it.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wywl.yaokongqi.jingling.R;

/**
 * Home screen binding of activity_main: slot 0 is the drawer at the root, 1 to 14 the views below.
 */
public class HomeBindingImpl extends HomeBindingBase {
    /**
     * Maps each view id to its slot in the bindings array. Slots must stay within 1 to 14, because
     * the array has 15 entries and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray idMap;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.adLinearLayout, 1);
        idMap.put(R.id.cardTV, 2);
        idMap.put(R.id.cardKongTiao, 3);
        idMap.put(R.id.cardHezi, 4);
        idMap.put(R.id.cardMore, 5);
        idMap.put(R.id.ivAddDevice, 6);
        idMap.put(R.id.ivHelp, 7);
        idMap.put(R.id.linearLayoutEmpty, 8);
        idMap.put(R.id.nav_view, 9);
        idMap.put(R.id.recycler, 10);
        idMap.put(R.id.rlAdd, 11);
        idMap.put(R.id.swipeToLoadLayout, 12);
        idMap.put(R.id.topRel, 13);
        idMap.put(R.id.tvAddMenu, 14);
    }

    public long dirtyFlags = -1;

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root drawer at 0 plus the 14 ids in idMap. Adding an id to
        // idMap means raising this count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, idMap));
    }

    // The views go in the superclass parameter order.
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // while the screen is built.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (CardView) bindings[2], (CardView) bindings[3],
                (CardView) bindings[4], (CardView) bindings[5], (DrawerLayout) bindings[0], (ImageView) bindings[6],
                (ImageView) bindings[7], (LinearLayout) bindings[8], (NavigationView) bindings[9], (RecyclerView) bindings[10],
                (RelativeLayout) bindings[11], (SmartRefreshLayout) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[14]);
        // The drawer is the root view. Its layout tag is cleared, and the binding is stored under
        // the dataBinding key instead, so lookups on the root find this object.
        drawerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is ever used, since there are no variables to give other flags.
            dirtyFlags = 1;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, because the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views; clearing the flag ends the pending state that
        // hasPendingBindings reports.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
