package app.common.presenter;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import ad.listener.AdCallback;
import app.ads.core.AdHelper;

/**
 * A fragment's ads: the banner and the reward video go through the ad helper.
 */
public class Presenter {
    public final AdHelper adHelper = new AdHelper();

    public void loadBannerAd(LinearLayout container, FragmentActivity activity) {
        AdHelper.showAd(container, activity);
    }

    public void showRewardAd(FragmentActivity activity, AdCallback callback) {
        AdHelper.loadAd(activity, callback);
    }

    public void detach() {
        adHelper.destroy();
    }
}
