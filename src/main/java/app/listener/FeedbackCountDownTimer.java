/*
 * Countdown used on the feedback screen: when it finishes it hides the progress indicator, shows a
 * short toast and closes the screen.
 */
package app.listener;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.vallerix.ykqjlds.activity.FeedbackActivity;

public class FeedbackCountDownTimer extends CountDownTimer {
    public final FeedbackActivity activity;

    public FeedbackCountDownTimer(FeedbackActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.dismissProgress();
        Toast.makeText(this.activity, "\u63d0\u4ea4\u6210\u529f\uff0c\u8c22\u8c22\u60a8\u7684\u53cd\u9988\uff01", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
