/*
 * Polls the server for one order's status while PayVipActivity's paying flag stays true, reporting
 * the outcome as a PayResultEvent on the default EventBus. A pending order waits and asks again;
 * any of the three final cases clears the flag, which ends the loop. Each request and wait blocks
 * the running thread, and the activity can stop polling by clearing paying.
 */
package app.listener;

import com.vallerix.net.net.BaseDto;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.DataResponse;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.OrderStatusDto;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.common.vo.OrderVO;
import com.vallerix.net.net.common.vo.UserFeatureVO;
import com.vallerix.net.net.event.PayResultEvent;
import com.vallerix.ykqjlds.activity.PayVipActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PayOrderPollTask implements Runnable {
    public final PayVipActivity activity;

    public final String orderId;

    public PayOrderPollTask(PayVipActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        CommonApiService apiService = HttpUtils.getInstance().getService(CommonApiService.class);
        //轮询查询订单状态
        while (this.activity.paying.get()) {
            // The call returns its DataResponse directly; an unsuccessful response skips the
            // switch and the loop asks again.
            DataResponse<OrderVO> response = apiService.orderStatus(new OrderStatusDto(this.orderId));
            OrderVO orderVO = response.getData();
            if (response.success()) {
                // Status is matched by enum position: 0 waits and polls again, 1 refreshes user
                // features, 2 and 3 post a failure with a message; any other position leaves
                // paying true so polling continues.
                switch (orderVO.getPayStatus().ordinal()) {
                    case 0:
                        //等待三秒查询一次订单状态
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        // paying is cleared first, so the loop ends after this pass even if
                        // fetching the user features fails.
                        this.activity.paying.set(false);
                        DataResponse<List<UserFeatureVO>> featuresResponse = apiService.userFeatures(new BaseDto());
                        if (featuresResponse.success()) {

                            // The new features replace those in the cached login data before
                            // success is posted, so event receivers read the updated cache.
                            LoginVO loginVO = CacheUtils.getLoginData();
                            loginVO.setUserFeatures(featuresResponse.getData());
                            CacheUtils.setLoginData(loginVO);
                            EventBus.getDefault().post(new PayResultEvent().setSuccess(true));

                        } else {
                            //留意支付成功,用户状态信息获取失败时的处理
                            EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                        }
                        break;
                    case 2:
                        this.activity.paying.set(false);
                        EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                        break;
                    case 3:
                        this.activity.paying.set(false);
                        EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                        break;
                }
            }
        }
    }
}
