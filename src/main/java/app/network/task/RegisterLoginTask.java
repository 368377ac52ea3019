/*
 * Runs the combined register-and-login request but reports it as a LoginEvent, just as LoginTask
 * does for a plain login. Success caches the returned login data and the credentials. Failure
 * overwrites the cached login data with an empty LoginVO and leaves the stored credentials in
 * place.
 */
package app.network.task;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.DataResponse;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.RegisterUserDto;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public final class RegisterLoginTask implements Runnable {
    public final String username;

    public final String password;

    public RegisterLoginTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        DataResponse<LoginVO> response = HttpUtils.getInstance().getService(CommonApiService.class).registerLogin(new RegisterUserDto(username, password));
        if (response.success()) {
            CacheUtils.setLoginData(response.getData());
            CacheUtils.setUserNamePassword(username, password);

            EventBus.getDefault().post(new LoginEvent().setSucceed(response.success()));
        } else {
            // Clearing the login data here means a failed register-and-login also drops any user
            // who was cached before the attempt.
            CacheUtils.setLoginData(new LoginVO());

            EventBus.getDefault().post(new LoginEvent().setSucceed(response.success()).setMsg(response.getMessage()));
        }
    }
}
