/*
 * Click handler for a remote-control row. It holds the item typed as RemoteControl, plus its
 * bind-time position. On click it reports both to the adapter's item listener, looked up at click
 * time, and ignores the click when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import com.vallerix.ykqjlds.bean.RemoteControl;

public final class RemoteControlClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final int position;
    public final RemoteControl remoteControl;

    public RemoteControlClickListener(SelectionAdapter adapter, int position, RemoteControl remoteControl) {
        this.adapter = adapter;
        this.position = position;
        this.remoteControl = remoteControl;
    }

    @Override
    public final void onClick(View view) {
        SelectionAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(this.position, this.remoteControl);
        }
    }
}
