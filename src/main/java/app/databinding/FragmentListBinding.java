/*
 * Abstract holder for the views of a list screen: a RecyclerView inside a SmartRefreshLayout, plus
 * an empty-state container with its image and text. A subclass passes in the inflated views, and
 * the constructor stores them after setting up the base binding. The fields are final and marked
 * non-null, so each of these views must exist in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvEmpty;

    public FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyContainer, ImageView ivEmpty, LinearLayout llNotice, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout rlFragment, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvEmpty = tvEmpty;
    }
}
