/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package ad.listener;

/**
 * The reward video's events.
 */
public interface AdCallback {
    void onAdMessage(String displayMsg);

    void onAdCompleted();

    void onAdShown();

    void onRewardAmount(long rewardAmount);

    void onAdSkipped();
}
