/*
 * Centered password prompt for deleting the signed-in account. Confirming opens a second
 * AlertDialog whose positive button, an AccountLogoutClickListener, shows this dialog's progress
 * and sends the request; the result comes back over EventBus as a DeleteUserEvent, which hides
 * progress and either shows the server message or reports success and closes. The dialog stays
 * subscribed from construction until its window detaches.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.event.DeleteUserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DisplayUtils;

/**
 * 删除账户对话框
 * 提供账户密码验证和删除确认功能，用于注销用户账户
 */
public class DeleteAccountDialog extends LoadingDialog implements View.OnClickListener {
    /** 上下文对象 */
    public Context context;
    /** 密码输入框 */
    public AppCompatEditText passwordInput;

    public DeleteAccountDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The guard avoids a second registration, which EventBus rejects with an exception for the
        // same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_layout);

        Window window = getWindow();
        WindowManager.LayoutParams wl = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            wl = window.getAttributes();
        }
        if (wl!=null){
            // 95% of the screen width, e.g. 720 px gives 684 px; the height is left as the
            // window's default.
            wl.width=(int)(DisplayUtils.getScreenWidth(this.context)*0.95);
            window.setAttributes(wl);
        }


        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteUserEvent(DeleteUserEvent event) {
        // Progress is hidden for success, failure and a null event alike.
        dismissProgress();
        if (event != null) {
            // Appending "" turns a null message into the text "null" instead of failing.
            if (!event.isSuccess()) Toast.makeText(context, event.getMsg()+"", Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        String password;
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tvLogin:
                //注销
                password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    passwordInput.setError("");
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Nothing is sent until the user confirms here; the trimmed password is
                    // captured in the listener at this point.
                    new AlertDialog.Builder(context).setMessage("确定注销该帐号吗？\n注销后将会清空该帐号所有数据").setTitle("提示")
                            .setPositiveButton("注销",new AccountLogoutClickListener(this,password)).setNegativeButton("取消",
                            null).show();
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops later DeleteUserEvents from reaching a dialog that is no
        // longer on screen.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
