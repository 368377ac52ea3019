/*
 * Asks the server to delete the named account. On success it wipes the locally cached credentials
 * and login data before posting a DeleteUserEvent on the default EventBus.
 */
package app.network.task;

import com.vallerix.net.net.ApiResponse;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.HttpUtils;
import com.vallerix.net.net.common.CommonApiService;
import com.vallerix.net.net.common.dto.DeleteUserBySelfDto;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.event.DeleteUserEvent;

import org.greenrobot.eventbus.EventBus;

public final class DeleteUserTask implements Runnable {
    public final String username;

    public DeleteUserTask(String username) {
        this.username = username;
    }

    @Override
    public final void run() {
        ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).deleteUserBySelf(new DeleteUserBySelfDto(username));
        if (response.success()) {
            // Credentials become empty strings and login data a fresh LoginVO, the same reset
            // LoginTask uses after a failed login. Both writes happen before the event is posted.
            CacheUtils.setUserNamePassword("", "");
            CacheUtils.setLoginData(new LoginVO());
            EventBus.getDefault().post(new DeleteUserEvent().setSuccess(response.success()));
        } else {
            // a failure with code 900 posts no event
            if (900 != response.getCode())
                EventBus.getDefault().post(new DeleteUserEvent().setSuccess(response.success()).setMsg(response.getMessage()));
        }
    }
}
