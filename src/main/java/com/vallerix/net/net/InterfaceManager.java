/*
 * Offers account and payment actions as static methods grouped by screen. Each action queues work
 * on the net-io pool and returns at once. Results arrive as EventBus events posted from that
 * background thread, so subscribers that touch views need a main-thread mode. The inline tasks
 * here go through service(), the HttpUtils proxy, and skip their own event when the server reports
 * an invalid token, since HttpUtils already posts a TokenEvent for that. ADInterface alone works
 * synchronously, copying server config values into the "AppConfig" preferences.
 */
package com.vallerix.net.net;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.OrderStatusDto;
import com.vallerix.net.net.common.dto.PayDto;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.common.vo.OrderVO;
import com.vallerix.net.net.common.vo.ProductVO;
import com.vallerix.net.net.common.vo.UserFeatureVO;
import com.vallerix.net.net.constants.PayTypeEnum;
import com.vallerix.net.net.event.DeleteUserEvent;
import com.vallerix.net.net.event.MergeFeatureEvent;
import com.vallerix.net.net.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import app.network.task.AutoLoginTask;
import app.network.task.ConfigLoadTask;
import app.network.task.DeleteUserTask;
import app.network.task.ProductListTask;
import app.network.task.RegisterLoginNotifyTask;
import app.network.task.RegisterLoginTask;

/**
 * The entry points of the account module. Each runs its task off the main thread; the answer
 * arrives as the event its caller subscribes to.
 */
public final class InterfaceManager {

    /**
     * Builds a new proxy on each call, while the HttpUtils singleton behind it is shared.
     */
    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static final class WelecomeInterface {
        public static void login(String username, String password) {
            AppExecutors.runNetIO(new AutoLoginTask(username, password));
        }

        public static void registerLogin(String username, String password) {
            AppExecutors.runNetIO(new RegisterLoginTask(username, password));
        }

        public static void registerLoginNotify(String username, String password) {
            AppExecutors.runNetIO(new RegisterLoginNotifyTask(username, password));
        }

        public static void loadConfigs() {
            // ConfigLoadTask.instance is one shared Runnable, so queuing it twice runs the same
            // object twice.
            AppExecutors.runNetIO(ConfigLoadTask.instance);
        }

        /**
         * Deletes the logged-in account once the password typed matches the stored one.
         */
        public static void deleteAccount(String password) {
            // The check runs on the calling thread before any network work; a mismatch posts the
            // failure event at once, from that thread.
            if (!password.equals(CacheUtils.getUserPassword().getPassword())) {
                EventBus.getDefault().post(new DeleteUserEvent().setSuccess(false).setMsg("密码错误"));
                return;
            }
            // The account deleted is the stored user name, not one passed in.
            AppExecutors.runNetIO(new DeleteUserTask(CacheUtils.getUserPassword().getUserName()));
        }

        public static void mergeFeatureFromOrder(String orderNo) {
            AppExecutors.runNetIO(() -> {
                // Runs on net-io; the proxy call blocks until the server answers or times out.
                DataResponse<List<UserFeatureVO>> response = service().mergeFeatureFromOrder(new OrderStatusDto(orderNo));
                if (response.success()) {
                    LoginVO loginVO = CacheUtils.getLoginData();
                    // The server's feature list replaces the cached one entirely and is saved, so
                    // canUse sees the restored features at once.
                    loginVO.setUserFeatures(response.getData());
                    CacheUtils.setLoginData(loginVO);
                } else if (response.getCode() == ApiResponse.CODE_TOKEN_INVALID) {
                    // No event is posted here, because the TokenEvent from HttpUtils covers this
                    // case.
                    return;
                }
                // Reached on success and on every other failure, including the local -1 network
                // failure.
                EventBus.getDefault().post(new MergeFeatureEvent().setSuccess(response.success()).setMsg(response.getMessage()));
            });
        }
    }

    public static final class PayInterface {
        public static void getProductList() {
            AppExecutors.runNetIO(ProductListTask.instance);
        }

        /**
         * Creates the order on the server; the payment itself is made in the pay service's app.
         */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String coupon, String remark) {
            AppExecutors.runNetIO(() -> {
                // The product id, pay type, coupon and remark go to the server as the order
                // request.
                DataResponse<OrderVO> response = service().pay(new PayDto(product.getId(), payType, coupon, remark));
                if (response.getCode() == ApiResponse.CODE_TOKEN_INVALID) {
                    return;
                }
                PayEvent event = new PayEvent().setSucceed(response.success()).setMsg(response.getMessage());
                if (response.success()) {
                    // The order number is set only on success; a failure event carries just the
                    // message.
                    event.setOrderNo(response.getData().getOrderNo());
                }
                EventBus.getDefault().post(event);
            });
        }
    }

    /**
     * Keeps the ad module's values of the server config in the ad preferences.
     */
    public static final class ADInterface {
        private static void keep(Map<String, String> configs, String key, String preference) {
            // A null map or a missing key leaves the saved value unchanged.
            if (configs != null && configs.containsKey(key)) {
                // All keys share the "AppConfig" file, written with apply so the disk write
                // finishes in the background.
                SharedPreferences preferences = NetApplication.instance.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
                preferences.edit().putString(preference, configs.get(key)).apply();
            }
        }

        public static void initQhbsourceVersion(Map<String, String> configs) {
            keep(configs, "qhbsourceVersion", "qhbsourceVersion");
        }

        public static void initSelfadJson(Map<String, String> configs) {
            // The saved name differs in case from the config key: "selfadJson" is stored as
            // "SelfadJson".
            keep(configs, "selfadJson", "SelfadJson");
        }

        public static void initVideoJson(Map<String, String> configs) {
            keep(configs, "videoJson", "videoJson");
        }

        public static void initZixunJson(Map<String, String> configs) {
            keep(configs, "zixunJson", "zixunJson");
        }

        public static void initWXGZHJson(Map<String, String> configs) {
            keep(configs, "wxgzhJson", "wxgzhJson");
        }
    }
}
