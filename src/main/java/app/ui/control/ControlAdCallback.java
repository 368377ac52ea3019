/*
 * Reward-ad listener for ControlFragment. Both the message callback and the completion callback
 * hide the fragment's progress and store the current time under the "user" preference key. A skip
 * hides the progress and shows a toast saying the feature needs a video ad. The shown and
 * reward-amount callbacks do nothing.
 */
package app.ui.control;

import android.widget.Toast;

import com.vallerix.net.net.util.SharePreferenceUtils;

import ad.listener.AdCallback;

public class ControlAdCallback implements AdCallback {
    public final ControlFragment fragment;

    public ControlAdCallback(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdMessage(String displayMsg) {
        this.fragment.dismissProgress();
        SharePreferenceUtils.put("user", System.currentTimeMillis());
    }

    @Override
    public void onAdCompleted() {
        this.fragment.dismissProgress();
        SharePreferenceUtils.put("user", System.currentTimeMillis());
    }

    @Override
    public void onAdShown() {}

    @Override
    public void onRewardAmount(long rewardAmount) {
    }

    @Override
    public void onAdSkipped() {
        this.fragment.dismissProgress();
        Toast.makeText(this.fragment.getActivity(), "该功能需要观看一段视频广告", Toast.LENGTH_SHORT).show();
    }
}
