/*
 * Callback contract through which ad code reports that an ad was shown, closed or clicked.
 */
package app.overlay.ads;

public interface AdEventListener {

    /**
     * Called when the ad has been shown.
     */
    void onAdShown();

    /**
     * Called when the ad has been closed.
     */
    void onAdClosed();

    /**
     * Called when the ad has been clicked.
     */
    void onAdClicked();
}
