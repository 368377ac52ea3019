/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package app.ads.core.listener;

/**
 * The splash ad's events.
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdFail(String msg);

    void onAdTick(long millisUntilFinished);

    void onAdClick();

    void onAdClose();
}
