/*
 * Fetches the server's string-to-string configuration map, passes it to the ADInterface
 * initializers and ADHelp, stores it with CacheUtils, and announces the result with a ConfigEvent
 * on the default EventBus. The task has no state of its own, so one shared instance can be run
 * again and again.
 */
package app.network.task;

import com.vallerix.net.net.BaseDto;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.DataResponse;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.InterfaceManager.ADInterface;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.event.ConfigEvent;
import com.vallerix.net.net.help.ADHelp;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public final class ConfigLoadTask implements Runnable {
    /**
     * Holds no fields, so reusing this one instance carries nothing over from one run to the next.
     */
    public static final ConfigLoadTask instance = new ConfigLoadTask();

    @Override
    public final void run() {
        DataResponse<Map<String, String>> response = HttpUtils.getInstance().getService(CommonApiService.class).configs(new BaseDto());
        ConfigEvent event = new ConfigEvent();
        event.setSuccess(response.success());
        if (response.success()) {
            Map<String, String> data = response.getData();
            // All five initializers read the same map before it is cached, and ADHelp.InitLocal
            // runs only after them.
            ADInterface.initQhbsourceVersion(data);
            ADInterface.initSelfadJson(data);
            ADInterface.initVideoJson(data);
            ADInterface.initZixunJson(data);
            ADInterface.initWXGZHJson(data);
            ADHelp.InitLocal();
            CacheUtils.setConfigs(data);
        } else {
            // Only the failure path sets a message; a successful event carries just the flag.
            event.setMsg(response.getMessage());
        }
        EventBus.getDefault().post(event);
    }
}
