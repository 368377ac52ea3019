/*
 * Ad callback for the button-test screen: completion and any state change both hide the progress
 * indicator and record the current time under the test preference key, while a required ad hides
 * progress and shows a short toast.
 */
package app.listener;

import android.widget.Toast;

import app.ad.video.listener.AdCallback;

import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.activity.TestButtonActivity;

public class TestButtonStateCallback implements AdCallback {
    public final TestButtonActivity activity;

    public TestButtonStateCallback(TestButtonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.dismissProgress();
        // The stored value is epoch milliseconds from System.currentTimeMillis.
        SharePreferenceUtils.put("test", System.currentTimeMillis());
    }

    @Override
    public void onStateChanged(String state) {
        this.activity.dismissProgress();
        SharePreferenceUtils.put("test", System.currentTimeMillis());
    }

    @Override
    public void onAdRequired() {
        this.activity.dismissProgress();
        Toast.makeText(this.activity, "\u8be5\u529f\u80fd\u9700\u8981\u89c2\u770b\u4e00\u6bb5\u89c6\u9891\u5e7f\u544a", Toast.LENGTH_SHORT).show();
    }

    /**
     * Idle and progress events change nothing.
     */
    @Override
    public void onIdle() {
    }

    @Override
    public void onProgress(long progress) {
    }
}
