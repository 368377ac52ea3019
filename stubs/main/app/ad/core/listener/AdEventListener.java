/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package app.ad.core.listener;

import com.yingyongduoduo.ad.bean.ADBean;

public interface AdEventListener {
    void onAdClicked(ADBean ad);

    void onAdShown(ADBean ad);

    void onAdFailed();
}
