/*
 * Sends a password change for one user to the server and reports the result as a
 * ResetPasswordEvent on the default EventBus. No cached login data or stored credentials are
 * touched here, even after a successful change.
 */
package app.network.task;

import com.vallerix.net.net.ApiResponse;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.ChangePasswordDto;
import com.vallerix.net.net.event.ResetPasswordEvent;

import org.greenrobot.eventbus.EventBus;

public final class ChangePasswordTask implements Runnable {

    public final String username;

    public final String oldPassword;

    public final String newPassword;

    /**
     * Passed through as given; it is not compared with newPassword before the request is sent.
     */
    public final String confirmPassword;

    public ChangePasswordTask(String username, String oldPassword, String newPassword, String confirmPassword) {
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final void run() {
        ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).changePassword(new ChangePasswordDto(username, oldPassword, newPassword, confirmPassword));
        // Success posts an event with succeeded set to true. The failure event carries only false,
        // with no server message or code attached.
        if (response.success()) {
            EventBus.getDefault().post(new ResetPasswordEvent().setSucceed(true));
        } else {
            // a failure with code 900 posts no event
            if (900 != response.getCode())
                EventBus.getDefault().post(new ResetPasswordEvent().setSucceed(false));
        }
    }
}
