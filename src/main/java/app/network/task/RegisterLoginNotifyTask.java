/*
 * Registers and logs in through the combined register-and-login endpoint, caching the login data
 * and credentials on success. It then posts a RegisterLoginEvent with the success flag and the
 * server message. It matches AutoRegisterLoginTask except for the event type and the attached
 * message.
 */
package app.network.task;

import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.DataResponse;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.RegisterUserDto;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.event.RegisterLoginEvent;

import org.greenrobot.eventbus.EventBus;

public final class RegisterLoginNotifyTask implements Runnable {
    public final String username;

    public final String password;

    public RegisterLoginNotifyTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        DataResponse<LoginVO> response = HttpUtils.getInstance().getService(CommonApiService.class).registerLogin(new RegisterUserDto(username, password));
        // A failed call leaves the existing cached login data and credentials as they were.
        if (response.success()) {
            CacheUtils.setLoginData(response.getData());
            CacheUtils.setUserNamePassword(username, password);
        }

        EventBus.getDefault().post(new RegisterLoginEvent().setSuccess(response.success()).setMsg(response.getMessage()));
    }
}
