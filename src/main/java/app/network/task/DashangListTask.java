/*
 * Requests the page of items described by a DashangListDto and posts the resulting PagedList of
 * DashangVO directly on the default EventBus, with no wrapping event.
 */
package app.network.task;

import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.PagedList;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.DashangListDto;
import com.vallerix.net.net.common.vo.DashangVO;

import org.greenrobot.eventbus.EventBus;

public final class DashangListTask implements Runnable {
    public final DashangListDto request;

    public DashangListTask(DashangListDto request) {
        this.request = request;
    }

    @Override
    public final void run() {
        PagedList<DashangVO> data = HttpUtils.getInstance().getService(CommonApiService.class).dashang_list(request).getData();
        // A missing payload becomes an empty PagedList, so subscribers get a non-null list and
        // cannot tell a failure from an empty page.
        EventBus.getDefault().post(data == null ? new PagedList<>() : data);
    }
}
