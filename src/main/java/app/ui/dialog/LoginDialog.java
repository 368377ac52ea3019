/*
 * Bottom-anchored sign-in sheet. The login button validates both fields, shows progress and starts
 * the login request; the reply arrives on the main thread as an AutoLoginEvent, which hides
 * progress and, on success, notifies the LoginSuccessListener before dismissing. The register
 * button opens a RegisterLoginDialog linked back through a LoginDialogBridge, so a successful
 * registration can close this dialog too. EventBus registration spans from construction to window
 * detach.
 */
package app.ui.dialog;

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
import com.vallerix.net.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DisplayUtils;

/**
 * 登录对话框
 * 提供账号密码输入和登录功能，支持注册登录切换
 */
public class LoginDialog extends LoadingDialog implements View.OnClickListener {
    /** 上下文对象 */
    public  Context context;

    /** 用户名输入框 */
    public AppCompatEditText usernameInput;

    /** 密码输入框 */
    public AppCompatEditText passwordInput;

    /** 登录成功监听器 */
    public LoginSuccessListener listener;

    /**
     * 登录成功监听器接口
     * 用于处理登录成功的回调
     */
    public interface LoginSuccessListener {
        /**
         * Called before the login dialog is dismissed.
         */
        void onSuccess();
    }

    /**
     * 构造登录对话框
     * 初始化UI组件，注册EventBus事件监听
     * @param context 上下文
     */
    public LoginDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The prompt toast appears as soon as the dialog is constructed, even before show() is
        // called.
        Toast.makeText(this.context,"请先登录",Toast.LENGTH_SHORT).show();
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login);

        Window window = getWindow();
        WindowManager.LayoutParams wl = null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            wl = window.getAttributes();
        }
        if (wl!=null){
            wl.width=(int)(DisplayUtils.getScreenWidth(this.context)*0.95);
            // Height is the full display height minus dpToPx(70), so the bottom-anchored sheet
            // leaves a strip uncovered above it.
            wl.height=this.context.getResources().getDisplayMetrics().heightPixels-DisplayUtils.dpToPx(70,this.context);
            window.setAttributes(wl);
        }


        usernameInput = findViewById(R.id.etPhone);
        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * 处理登录事件
     * @param event 登录事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // Any AutoLoginEvent hides progress, including one from a login this instance did not
        // start, since EventBus delivers each event to every registered subscriber of its type.
        dismissProgress();
        if (event != null) {
            if (!event.isSuccess()) Toast.makeText(context, event.getMsg()+"", Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                // The listener is optional; without one, a successful login only closes the
                // dialog.
                if (listener != null) {
                    listener.onSuccess();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        String phone;
        String password;
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tvRegisterAndLogin:
                //注册

                RegisterLoginDialog loginDialog = new RegisterLoginDialog(context);
                // The bridge carries this dialog, so the registration dialog can call its listener
                // and dismiss it on success.
                loginDialog.listener = new LoginDialogBridge(this);
                loginDialog.show();
                break;
            case R.id.tvLogin:
                //登录
                phone = usernameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Progress is shown only once both checks have passed.
                    showProgress();
                   WelecomeInterface.login(phone, password);
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the window detaches, login results no longer reach this instance.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
