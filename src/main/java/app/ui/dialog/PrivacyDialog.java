/*
 * Non-cancelable first-run prompt for the privacy policy and the user agreement. The two text
 * links open UserAgreementActivity with type 2 or 1; accepting dismisses and, when a listener is
 * set, stores isFirstLoad as false and runs auto login and then config preparation on the
 * WelcomeActivity held by the listener; declining dismisses and finishes that activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.util.PublicUtil;
import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.activity.UserAgreementActivity;
import com.vallerix.ykqjlds.activity.WelcomeActivity;

import app.listener.WelcomeCallback;
import app.core.text.util.SpanTextUtils;

/**
 * 隐私协议提示对话框
 * 提示用户阅读并同意隐私协议和用户协议
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {
    /** 隐私协议监听器 */
    public PrivacyListener listener;

    /** 上下文对象 */
    public Context context;
    /**
     * 构造隐私协议对话框
     * @param context 上下文
     */
    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_privacy);
        // setCancelable(false) blocks both the back key and outside touches, so only the two
        // buttons close it.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 90% of the display width from the window manager, e.g. 1080 px gives 972
            // px.
            attributes.width = (int) (dm.widthPixels * 0.9);
            window.setAttributes(attributes);
        }
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvUserAgreement).setOnClickListener(this);
        findViewById(R.id.btOpen).setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);
        TextView welcomeView = findViewById(R.id.tvWelcome);
        // Builds the greeting from a fixed prefix plus the app name and turns it into a plain
        // string.
        CharSequence text = SpanTextUtils.builder("感谢您使用")
                .append(PublicUtil.getAppName(this.context)).toString();
        welcomeView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPrivacy:
                UserAgreementActivity.start(this.context, 2);
                break;
            case R.id.tvUserAgreement:
                UserAgreementActivity.start(this.context, 1);
                break;
            case R.id.btOpen:
                dismiss();
                // Without a listener, accepting only closes the dialog and stores nothing.
                if (listener != null) {
                    // A non-null listener must be a WelcomeCallback, or this cast throws
                    // ClassCastException.
                    WelcomeCallback callback = (WelcomeCallback) listener;
                    // 同意后不再提示隐私协议
                    SharePreferenceUtils.put("isFirstLoad", Boolean.FALSE);
                    WelcomeActivity activity = callback.activity;
                    // autoLogin runs before prepareConfigs, both on the same WelcomeActivity.
                    activity.autoLogin();
                    callback.activity.prepareConfigs();
                }
                break;
            case R.id.btClose:
                dismiss();
                // Declining leaves isFirstLoad unchanged and closes the welcome screen.
                if (listener != null)
                    ((WelcomeCallback) listener).activity.finish();
                break;
            default:
                break;
        }
    }

    public interface PrivacyListener {
    }

}
