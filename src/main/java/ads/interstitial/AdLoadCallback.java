/*
 * Records the result of an interstitial load in AdManager's static fields and, if a caller is
 * already waiting, shows the ad as soon as it arrives.
 */
package ads.interstitial;

import android.app.Activity;

import com.google.android.gms.InterstitialAd;
import com.google.android.gms.LoadAdError;
import com.google.android.gms.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
	public final Activity activity;

	public AdLoadCallback(Activity activity, String adUnitId) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(InterstitialAd interstitialAd) {
		super.onAdLoaded(interstitialAd);
		AdManager.interstitial = interstitialAd;
		if (AdManager.listener != null) {
			AdManager.listener.onAdClicked();
		}

		// showPending is true only after a show call with allowFallback; the replay passes false,
		// which clears showPending and the listener, so it happens once.
		if (AdManager.showPending) {
			AdManager.show(activity, AdManager.listener, false);
		}
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		AdManager.loadFailed = true;
		if (AdManager.listener != null) {
			AdManager.listener.onAdShown();
		}
	}
}
