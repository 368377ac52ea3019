/*
 * Click handler for a set-top-box operator row. It stores the bind-time position and item, reads
 * the adapter's item listener when clicked, and hands both to it. With no listener set, the click
 * has no effect.
 */
package app.ui.adapter;

import android.view.View;

public final class StbOperatorClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final int position;
    public final Object item;

    public StbOperatorClickListener(SelectionAdapter adapter, int position, Object item) {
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
