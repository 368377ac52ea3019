/*
 * RecyclerView adapter that shows a list of one of several model types, all in the same row
 * layout. onCreateViewHolder inflates that row and binds it once. onBindViewHolder then picks the
 * text, icon visibility, margin and click handler from each item's runtime type. Category rows
 * open the brand screen directly. Brand, city, set-top-box operator and remote-control rows report
 * clicks to itemClickListener, which callers set after construction and which may stay null.
 */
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

public class SelectionAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    /**
     * The row click handlers read this at click time, so it can be set or replaced after rows are
     * bound. A null value makes those clicks do nothing.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Kept by reference, not copied, so changes to the list appear only after the adapter is
     * notified.
     */
    public List<T> items;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public SelectionAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; there is one view
        // type, so viewType is ignored.
        return new BindingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_common_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        String name;
        // The cast requires the row layout to be bound to CommonItemBinding.
        CommonItemBinding binding = (CommonItemBinding) ((BindingViewHolder) viewHolder).binding;
        T item = this.items.get(pos);
        // The type checks run in order and the first match wins. An item of none of these types
        // gets an empty name and no new click handler.
        if (item instanceof Category) {
            name = ((Category) item).getName();
            binding.ivImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params).leftMargin = DisplayUtils.dpToPx(8, context);
            binding.tvName.setLayoutParams(params);
            // Category clicks need only the item, not the position.
            binding.cardView.setOnClickListener(new CategoryClickListener(this, (Category) item));
        } else if (item instanceof Brand) {
            name = ((Brand) item).getName();
            // Brand rows hide the arrow as well as the image, unlike the other name-only types.
            binding.ivArrow.setVisibility(View.GONE);
            binding.ivImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params).leftMargin = DisplayUtils.dpToPx(8, context);
            binding.tvName.setLayoutParams(params);
            binding.cardView.setOnClickListener(new BrandClickListener(this, pos, item));
        } else if (item instanceof City) {
            name = ((City) item).getName();
            binding.ivImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params).leftMargin = DisplayUtils.dpToPx(8, context);
            binding.tvName.setLayoutParams(params);
            binding.cardView.setOnClickListener(new CityClickListener(this, pos, item));
        } else if (item instanceof StbOperator) {
            // Operators show their operator name, not a getName value.
            name = ((StbOperator) item).getOperatorName();
            binding.ivImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.tvName.getLayoutParams();
            ((LinearLayout.LayoutParams) params).leftMargin = DisplayUtils.dpToPx(8, context);
            binding.tvName.setLayoutParams(params);
            binding.cardView.setOnClickListener(new StbOperatorClickListener(this, pos, item));
        } else if (item instanceof RemoteControl) {
            name = ((RemoteControl) item).getFullName();
            // The used label shows only when this remote's id equals MainActivity.lastRemoteId;
            // every other remote hides it.
            binding.tvUsed.setVisibility(((RemoteControl) item).getID() == MainActivity.lastRemoteId ? View.VISIBLE : View.GONE);
            // Only this branch leaves the image visible, filling it from the remote's category id.
            ApiCaller.setCategoryIcon(((RemoteControl) item).getCategoryId(), binding.ivImage);
            binding.cardView.setOnClickListener(new RemoteControlClickListener(this, pos, (RemoteControl) item));
        } else {
            name = "";
        }
        // Set after the branches, so every case, including the fallback, writes its name.
        binding.tvName.setText(name);
    }

    /**
     * Generic so the holder can carry any binding type; the adapter casts it where needed.
     */
    public static class BindingViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public V binding;

        public BindingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the inflated row once per holder, so a recycled holder reuses the same
            // binding.
            this.binding = DataBindingUtil.bind(itemView);
        }
    }
}
