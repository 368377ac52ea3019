/*
 * Runnable that logs in with a given username and password, caches the returned login data and the
 * credentials when the server reports success, and then reports the outcome as an AutoLoginEvent
 * on the default EventBus.
 */
package app.network.task;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.DataResponse;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.RegisterUserDto;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;

public final class AutoLoginTask implements Runnable {
    public final String username;

    public final String password;

    public AutoLoginTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        DataResponse<LoginVO> response = HttpUtils.getInstance().getService(CommonApiService.class).login(new RegisterUserDto(username, password));
        // On failure the cache is left untouched, so any earlier login data stays in place.
        // LoginTask, by contrast, clears it.
        if (response.success()) {
            CacheUtils.setLoginData(response.getData());
            CacheUtils.setUserNamePassword(username, password);
        }

        // Posted on both outcomes, after any cache writes, with the success flag and the server
        // message.
        EventBus.getDefault().post(new AutoLoginEvent().setSuccess(response.success()).setMsg(response.getMessage()));
    }
}
