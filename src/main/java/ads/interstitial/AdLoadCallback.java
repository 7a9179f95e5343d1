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
		AdManager.instance.interstitial = interstitialAd;
		if (AdManager.instance.listener != null) {
			AdManager.instance.listener.onAdClicked();
		}

		if (AdManager.instance.showPending) {
			AdManager.instance.show(activity, AdManager.instance.listener, false);
		}
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		AdManager.instance.loadFailed = true;
		if (AdManager.instance.listener != null) {
			AdManager.instance.listener.onAdShown();
		}
	}
}
