/*
 * Performs a login and reports it as a LoginEvent on the default EventBus. Success caches the
 * returned login data and the credentials. Failure replaces the cached login data with an empty
 * LoginVO, while the stored username and password stay as they were.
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

public final class LoginTask implements Runnable {
    public final String username;

    public final String password;

    public LoginTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        DataResponse<LoginVO> response = HttpUtils.getInstance().getService(CommonApiService.class).login(new RegisterUserDto(username, password));
        if (response.success()) {
            CacheUtils.setLoginData(response.getData());
            CacheUtils.setUserNamePassword(username, password);

            // The success event carries no message; only the failure event adds the server
            // message.
            EventBus.getDefault().post(new LoginEvent().setSucceed(response.success()));
        } else {
            CacheUtils.setLoginData(new LoginVO());

            EventBus.getDefault().post(new LoginEvent().setSucceed(response.success()).setMsg(response.getMessage()));
        }
    }
}
