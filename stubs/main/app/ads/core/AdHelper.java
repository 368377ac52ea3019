/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package app.ads.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.core.listener.AdCallback;

/**
 * Banners, splash, full-screen and reward ads. No ad service answers: a banner stays empty, and a
 * splash, full-screen or reward request hears at once that no ad came.
 */
public class AdHelper {
    public static long startTime;
    public static String appId;

    public static void initSdk(Context context, String id) {
        appId = id;
    }

    public static void showAd(LinearLayout container, Activity activity) {
    }

    public static void showBanner(LinearLayout container, Activity activity) {
        showAd(container, activity);
    }

    public static void loadAd(Activity activity, ad.listener.AdCallback callback) {
        callback.onAdMessage("暂无广告");
    }

    public void loadAd(ViewGroup container, Activity activity) {
    }

    public void showFullScreenAd(Activity activity, app.ad.video.listener.AdCallback callback) {
        callback.onStateChanged("暂无广告");
    }

    public void show(Activity activity, RelativeLayout container, Object extra, AdCallback callback) {
        callback.onAdFail("暂无广告");
    }

    public void destroy() {
    }
}
