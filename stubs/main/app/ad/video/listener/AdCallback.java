/*
 * Stand-in for the ad module and its ad service (an ad service is not rebuilt here): it lets the
 * app's code run and answers as a service with no ad would.
 */
package app.ad.video.listener;

/**
 * The full-screen video's states.
 */
public interface AdCallback {
    void onComplete();

    void onStateChanged(String state);

    void onAdRequired();

    void onIdle();

    void onProgress(long progress);
}
