package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CommonItemBinding;
import app.common.ApiCaller;
import app.util.DisplayUtils;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;

import java.util.List;

import net.irext.webapi.model.Brand;
import net.irext.webapi.model.Category;
import net.irext.webapi.model.City;
import net.irext.webapi.model.StbOperator;

/**
 * Shared list adapter that chooses the row look from each item's runtime type: Category, Brand,
 * City, StbOperator or RemoteControl.
 */
public class SelectionAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    public OnItemClickListener itemClickListener;
    public List<T> items;

    public interface OnItemClickListener<T> {
        void onItemClick(int i, T item);
    }

    public SelectionAdapter(Context context2, List<T> items2) {
        this.context = context2;
        this.items = items2;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; its root must carry data binding so the holder can
        // bind it.
        return new BindingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_common_adapter, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        List<T> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        String name;
        BindingViewHolder bv = (BindingViewHolder) viewHolder;
        // Assumes items is non-null here; getItemCount returns zero for null, so no rows get
        // bound.
        T item = this.items.get(pos);
        // The types are tested in order; an item of none of these types gets an empty name and no
        // click handler.
        if (item instanceof Category) {
            name = ((Category) item).getName();
            ((CommonItemBinding) bv.binding).ivImage.setVisibility(View.GONE);
            // Text rows hide the icon and add an 8dp left margin. The cast assumes tvName's parent
            // is a LinearLayout.
            ViewGroup.LayoutParams params = ((CommonItemBinding) bv.binding).tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params).leftMargin = DisplayUtils.dpToPx(8, context);
            ((CommonItemBinding) bv.binding).tvName.setLayoutParams(params);
            ((CommonItemBinding) bv.binding).cardView.setOnClickListener(new CategoryClickListener(this, (Category) item));
        } else if (item instanceof Brand) {
            String name2 = ((Brand) item).getName();
            Brand brand = (Brand) item;
            // The category id is read but not used in this branch.
            int categoryId = brand.getCategoryId();
            name = name2;
            ((CommonItemBinding) bv.binding).ivArrow.setVisibility(View.GONE);
            ((CommonItemBinding) bv.binding).ivImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams params2 = ((CommonItemBinding) bv.binding).tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params2).leftMargin = DisplayUtils.dpToPx(8, context);
            ((CommonItemBinding) bv.binding).tvName.setLayoutParams(params2);
            ((CommonItemBinding) bv.binding).cardView.setOnClickListener(new BrandClickListener(this, pos, item));
        } else if (item instanceof City) {
            name = ((City) item).getName();
            ((CommonItemBinding) bv.binding).ivImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams params3 = ((CommonItemBinding) bv.binding).tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params3).leftMargin = DisplayUtils.dpToPx(8, context);
            ((CommonItemBinding) bv.binding).tvName.setLayoutParams(params3);
            ((CommonItemBinding) bv.binding).cardView.setOnClickListener(new CityClickListener(this, pos, item));
        } else if (item instanceof StbOperator) {
            name = ((StbOperator) item).getOperatorName();
            ((CommonItemBinding) bv.binding).ivImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams params4 = ((CommonItemBinding) bv.binding).tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params4).leftMargin = DisplayUtils.dpToPx(8, context);
            ((CommonItemBinding) bv.binding).tvName.setLayoutParams(params4);
            ((CommonItemBinding) bv.binding).cardView.setOnClickListener(new StbOperatorClickListener(this, pos, item));
        } else if (item instanceof RemoteControl) {
            String name3 = ((RemoteControl) item).getFullName();
            int categoryId2 = ((RemoteControl) item).getCategoryId();
            name = name3;
            ((CommonItemBinding) bv.binding).tvUsed.setVisibility(((RemoteControl) item).getID() == MainActivity.lastRemoteId ? View.VISIBLE : View.GONE);
            // Remote rows keep the icon and set it from the category id.
            ApiCaller.setCategoryIcon(categoryId2, ((CommonItemBinding) bv.binding).ivImage);
            ((CommonItemBinding) bv.binding).cardView.setOnClickListener(new RemoteControlClickListener(this, pos, (RemoteControl) item));
        } else {
            // Unknown item types get an empty label.
            name = "";
        }
        ((CommonItemBinding) bv.binding).tvName.setText(name);
    }

    /**
     * Holder that binds the inflated row view once and keeps the binding for reuse.
     */
    public static class BindingViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public V binding;

        public BindingViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
        }
    }
}
