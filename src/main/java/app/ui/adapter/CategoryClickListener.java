/*
 * Click handler for a category row that opens the brand screen for that category, passing its id
 * and name. Unlike the other row handlers, it bypasses the adapter's item listener and needs no
 * position.
 */
package app.ui.adapter;

import android.view.View;

import com.vallerix.ykqjlds.activity.BrandActivity;

import net.irext.webapi.model.Category;

public final class CategoryClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final Category category;

    public CategoryClickListener(SelectionAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        BrandActivity.start(this.adapter.context, this.category.getId(), this.category.getName());
    }
}
