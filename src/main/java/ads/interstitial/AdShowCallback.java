/*
 * Receives full-screen events for a shown interstitial, clears AdManager's held ad so load can
 * fetch another, and forwards each event to the caller's listener.
 */
package ads.interstitial;

import com.google.android.gms.AdError;
import com.google.android.gms.FullScreenContentCallback;

import app.overlay.ads.AdEventListener;

public final class AdShowCallback extends FullScreenContentCallback {
	public final AdEventListener callback;

	public AdShowCallback(AdEventListener callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onAdShowedFullScreenContent() {
		super.onAdShowedFullScreenContent();
		AdManager.interstitial = null;
		// Clearing showPending here stops a later AdLoadCallback from showing a second ad for this
		// same request.
		AdManager.showPending = false;
		if (callback != null) {
			callback.onAdClosed();
		}
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		super.onAdDismissedFullScreenContent();
		if (callback != null) {
			callback.onAdShown();
		}
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		super.onAdFailedToShowFullScreenContent(adError);
		AdManager.interstitial = null;
		if (callback != null) {
			callback.onAdShown();
		}
	}
}
