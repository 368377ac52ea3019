package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.ykqjlds.activity.TestButtonActivity;

import app.util.DisplayUtils;
import app.listener.HideViewTask;
import app.listener.TestButtonCallback;

/**
 * Dialog that asks whether a tested button worked. Each tap first dismisses the dialog. If the
 * listener is set, the tap then acts on the TestButtonActivity held by the listener, which must be
 * a TestButtonCallback. "Responded" moves to the next menu button, "no response" moves on to the
 * next remote group, and "retry" only closes the dialog.
 */
public class TestConfirmDialog extends Dialog implements View.OnClickListener {
    public Context context;
    /**
     * Must be null or a TestButtonCallback, because onClick casts it; any other TestResultListener
     * makes the cast throw ClassCastException.
     */
    public TestResultListener listener;

    public TestConfirmDialog(@NonNull Context c) {
        super(c, R.style.dialog);
        this.context = c;

        this.setContentView(R.layout.dialog_test_confirm);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams param = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            param = window.getAttributes();
        }
        if (param != null) {
            // The width is 90% of the screen and the height wraps the content, the same sizing as
            // the save dialog.
            param.width = (int) (DisplayUtils.getScreenWidth(c) * 0.9);
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(param);
        }

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.cardResponse).setOnClickListener(this);
        findViewById(R.id.cardUnResponse).setOnClickListener(this);
        findViewById(R.id.cardRetry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button, including close, dismisses the dialog before its action runs.
        dismiss();
        TestButtonCallback callback = (TestButtonCallback) listener;
        switch (v.getId()) {
            case R.id.cardResponse:
                if (callback != null) {
                    TestButtonActivity activity = callback.activity;
                    // The activity advances to the next menu button to test and redraws it.
                    activity.menuIndex++;
                    activity.updateMenuButton();
                }
                break;
            case R.id.cardUnResponse:
                if (callback != null) {
                    TestButtonActivity activity = callback.activity;
                    // The root view is shown, and HideViewTask is posted to run on it after 1000
                    // ms.
                    activity.binding.relativeRoot.setVisibility(View.VISIBLE);
                    activity.binding
                            .relativeRoot.postDelayed(new HideViewTask(activity), 1000);
                    // The group index moves on, the remote list and remote control are rebuilt for
                    // that group, and testing restarts from menu button 0.
                    activity.groupIndex++;
                    activity.updateRemoteList();
                    activity.buildRemoteControl();
                    activity.menuIndex = 0;
                    activity.updateMenuButton();
                }
                break;
            case R.id.cardRetry:
                if (callback != null) {
                    // retrying needs no action from the callback
                }
                break;
        }
    }

    public void setListener(TestResultListener listener) {
        this.listener = listener;
    }

    /**
     * Has no methods; it only types the listener that onClick casts to TestButtonCallback.
     */
    public interface TestResultListener {
    }
}
