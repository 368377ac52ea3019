/*
 * Fetches the reward list, typed as ProductVO items, and posts it on the default EventBus as a
 * bare List through one shared stateless instance.
 */
package app.network.task;

import com.vallerix.net.net.BaseDto;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.vo.ProductVO;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class RewardListTask implements Runnable {
    public static final RewardListTask instance = new RewardListTask();

    @Override
    public final void run() {
        List<ProductVO> data = HttpUtils.getInstance().getService(CommonApiService.class).list_rewards(new BaseDto()).getData();
        // A null payload becomes an empty ArrayList, so a failed request looks the same as an
        // empty list to subscribers.
        EventBus.getDefault().post(data == null ? new ArrayList<ProductVO>() : data);
    }
}
