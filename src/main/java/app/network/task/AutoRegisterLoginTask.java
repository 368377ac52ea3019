/*
 * Calls the combined register-and-login endpoint with a username and password, and on success
 * caches the returned login data and the credentials. Whatever the outcome, it posts an
 * AutoLoginEvent on the default EventBus, so the same subscribers that hear from AutoLoginTask
 * hear from this task too.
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

public final class AutoRegisterLoginTask implements Runnable {
    public final String username;

    public final String password;

    public AutoRegisterLoginTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        DataResponse<LoginVO> response = HttpUtils.getInstance().getService(CommonApiService.class).registerLogin(new RegisterUserDto(username, password));
        // A failed call leaves the cached login data and credentials as they were.
        if (response.success()) {
            CacheUtils.setLoginData(response.getData());
            CacheUtils.setUserNamePassword(username, password);
        }

        // Unlike AutoLoginTask, this event carries only the success flag and no server message.
        EventBus.getDefault().post(new AutoLoginEvent().setSuccess(response.success()));
    }
}
