/*
 * Runs on the main thread and settles one show request. Pro users and failed loads get onAdShown
 * at once, and a loaded ad is shown with AdShowCallback attached. Otherwise the request either
 * waits for AdLoadCallback or, without allowFallback, reports onAdShown immediately.
 */
package ads.interstitial;

import android.app.Activity;

import app.overlay.ads.AdEventListener;
import app.overlay.ads.ProStatus;

public final class ShowAdRunnable implements Runnable {
	public final Activity activity;
	public final boolean allowFallback;
	public final AdEventListener callback;

	public ShowAdRunnable(AdEventListener callback, Activity activity, boolean allowFallback) {
		this.callback = callback;
		this.activity = activity;
		this.allowFallback = allowFallback;
	}

	@Override
	public void run() {
		if (ProStatus.instance.isPro()) {
			// Ads disabled for Pro users
			if (callback != null) {
				callback.onAdShown();
			}
		} else if (AdManager.loadFailed) {
			if (callback != null) {
				callback.onAdShown();
			}
		} else {
			// Only a caller that allows the fallback waits for the ad to load
			AdManager.showPending = allowFallback;

			if (AdManager.interstitial != null) {
				AdManager.interstitial.setFullScreenContentCallback(new AdShowCallback(callback));
				AdManager.interstitial.show(activity);
				// Clearing the field right after show means a second queued request finds no ad
				// and cannot show the same object twice.
				AdManager.interstitial = null;
			} else {
				// Ad is not loaded yet
				if (!allowFallback && callback != null) {
					callback.onAdShown();
				}
			}
		}
	}
}
