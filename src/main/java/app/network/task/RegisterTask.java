/*
 * Creates an account from a username and password without logging in. Nothing is cached, and the
 * result goes out as a RegisterEvent on the default EventBus.
 */
package app.network.task;

import com.vallerix.net.net.ApiResponse;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.RegisterUserDto;
import com.vallerix.net.net.event.RegisterEvent;

import org.greenrobot.eventbus.EventBus;

public final class RegisterTask implements Runnable {
    public final String username;

    public final String password;

    public RegisterTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).register(new RegisterUserDto(username, password));
        if (response.success()) {
            // The success event has only the flag. A failure event also carries the message and
            // the response code, which lets subscribers branch on the code.
            EventBus.getDefault().post(new RegisterEvent().setSucceed(response.success()));
        } else {
            // a failure with code 900 posts no event
            if (900 != response.getCode())
                EventBus.getDefault().post(new RegisterEvent().setSucceed(response.success()).setMsg(response.getMessage()).setCode(response.getCode()));
        }
    }
}
