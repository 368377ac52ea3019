/*
 * Click handler for a brand row. It keeps the row's position and item from bind time. On click it
 * forwards them to whatever item listener the adapter holds at that moment, and does nothing if
 * none is set.
 */
package app.ui.adapter;

import android.view.View;

public final class BrandClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final int position;
    public final Object item;

    public BrandClickListener(SelectionAdapter adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SelectionAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(this.position, this.item);
        }
    }
}
