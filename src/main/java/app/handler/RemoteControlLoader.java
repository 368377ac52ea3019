/*
 * Runnable that loads one page of saved remote controls into MainActivity's remoteList, using
 * currentPage to choose between replacing and appending. The row offset is pageIndex times
 * pageSize, and the page size decides whether load-more stays enabled.
 */
package app.handler;

import app.common.ApiCaller;

import com.vallerix.ykqjlds.MainActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;

import java.util.ArrayList;
import java.util.List;

public final class RemoteControlLoader implements Runnable {
    public final MainActivity activity;

    public RemoteControlLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int currentPage = this.activity.currentPage;
        if (currentPage == 0) {
            // refresh: replace the list with the requested page
            MainActivity source = this.activity;
            source.remoteList = RemoteControl.listRemoteControls(source.pageIndex * source.pageSize, source.pageSize);
            // A null or short page ends paging: with pageSize 20, a result of 12 rows disables
            // load-more, while 20 rows keeps it on.
            if (source.remoteList == null || source.remoteList.size() < this.activity.pageSize) {
                this.activity.binding.refreshLayout.setEnableLoadMore(false);
            } else {
                this.activity.binding.refreshLayout.setEnableLoadMore(true);
            }
        } else if (currentPage == this.activity.startPage) {
            // load more: append the requested page
            if (this.activity.remoteList == null) {
                this.activity.remoteList = new ArrayList<>();
            }
            List<RemoteControl> page = RemoteControl.listRemoteControls(this.activity.pageIndex * this.activity.pageSize, this.activity.pageSize);
            this.activity.remoteList.addAll(page);
            if (page.size() < this.activity.pageSize) {
                this.activity.binding.refreshLayout.setEnableLoadMore(false);
            } else {
                this.activity.binding.refreshLayout.setEnableLoadMore(true);
            }
        }
        // Message 1 is sent in every case, including when currentPage matches neither branch and
        // the list is left unchanged.
        ApiCaller.sendMessage(this.activity.handler, 1);
    }
}
