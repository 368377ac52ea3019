/*
 * Bottom-anchored registration sheet with phone, password and confirmation fields. A valid entry
 * calls registerLoginNotify, and the answer arrives on the main thread as a RegisterLoginEvent. On
 * success the handler reaches the originating LoginDialog through a LoginDialogBridge listener,
 * runs that dialog's success listener and dismisses it, then dismisses itself; on failure it shows
 * the server message and stays open. EventBus registration lasts from construction until the
 * window detaches.
 */
package app.ui.dialog;

import android.app.Dialog;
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
import com.vallerix.net.net.InterfaceManager.WelecomeInterface;
import com.vallerix.net.net.event.RegisterLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DisplayUtils;

/**
 * 注册登录对话框
 * 提供用户注册功能，包括手机号、密码和确认密码输入
 */
public class RegisterLoginDialog extends Dialog implements View.OnClickListener {

    /** 上下文对象 */
    public Context context;

    /** 手机号输入框 */
    public AppCompatEditText phoneInput;

    /** 密码输入框 */
    public AppCompatEditText passwordInput;

    /** 确认密码输入框 */
    public AppCompatEditText confirmPasswordInput;

    /** 注册登录监听器 */
    public RegisterLoginListener listener;

    /**
     * 注册登录监听器接口
     * 用于处理注册登录成功的回调
     */
    public interface RegisterLoginListener {
    }

    /**
     * 构造注册登录对话框
     * 初始化UI组件，注册EventBus事件监听
     * @param context 上下文
     */
    public RegisterLoginDialog(@NonNull Context context) {
        // Theme 0 selects the context's default dialog theme instead of a custom style.
        super(context, 0);
        this.context = context;
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_register_login);

        Window window = getWindow();
        WindowManager.LayoutParams wl = null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            wl = window.getAttributes();
        }
        if (wl!=null){
            wl.width=(int)(DisplayUtils.getScreenWidth(this.context)*0.95);
            // Sized like LoginDialog: 95% of the screen width and the display height minus
            // dpToPx(70).
            wl.height=this.context.getResources().getDisplayMetrics().heightPixels- DisplayUtils.dpToPx(70,this.context);
            window.setAttributes(wl);
        }


        confirmPasswordInput = findViewById(R.id.etName2);
        passwordInput = findViewById(R.id.etName);
        phoneInput = findViewById(R.id.etPhone);
        findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
        findViewById(R.id.tvGoLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * 处理注册登录事件
     * @param event 注册登录事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(RegisterLoginEvent event) {
        // The class extends Dialog rather than LoadingDialog, so there is no progress indicator to
        // hide here.
        if (event != null) {
            if (!event.isSuccess()) Toast.makeText(context, event.getMsg()+"", Toast.LENGTH_SHORT).show();
            else {
                if (listener != null)
                {
                    // A non-null listener must be a LoginDialogBridge, or this cast throws
                    // ClassCastException.
                    LoginDialogBridge loginDialogBridge = (LoginDialogBridge) listener;
                    Toast.makeText(loginDialogBridge.loginDialog.context, "登录成功", Toast.LENGTH_SHORT).show();
                    if (loginDialogBridge.loginDialog.listener != null) {
                        // Order on success: toast, the LoginDialog's listener, the LoginDialog
                        // dismissed, then this dialog dismissed.
                        loginDialogBridge.loginDialog.listener.onSuccess();
                    }
                    loginDialogBridge.loginDialog.dismiss();
                }
                // Also runs with no listener, so a registration opened without a bridge still
                // closes on success.
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        String phone;
        String password;
        String confirmPassword;
        switch (v.getId()) {
            // Going back to login only closes this sheet; the LoginDialog that opened it was never
            // dismissed and is still there.
            case R.id.tvGoLogin:
            case R.id.close:
                dismiss();
                break;
            case R.id.tvRegisterAndLogin://注册登录
                phone = phoneInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                confirmPassword = confirmPasswordInput.getText().toString().trim();
                // The checks run in order (phone, password, confirmation, match) and the first
                // failure toasts and stops; e.g. "ab" and "ab " match because both are trimmed
                // before comparing.
                if (TextUtils.isEmpty(phone)) Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(password)) Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(confirmPassword)) Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                else if (!password.equals(confirmPassword)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // Sent with no progress shown; the result comes back only through loginEvent.
                    WelecomeInterface.registerLoginNotify(phone, password);
                }

                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing here stops later RegisterLoginEvents from reaching a closed sheet.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
