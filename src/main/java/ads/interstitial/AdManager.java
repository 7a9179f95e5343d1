/*
 * Loads and shows one interstitial ad through static state shared with AdLoadCallback,
 * ShowAdRunnable and AdShowCallback, and loads or hides banners. load starts a request unless the
 * user is pro or an ad is already held; show hands the display to ShowAdRunnable on the main
 * thread, which shows the ad, waits for the load or reports back at once.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ads.library.AppLifeStateObserver;
import com.google.android.gms.AdRequest;
import com.google.android.gms.AdView;
import com.google.android.gms.InterstitialAd;

import app.overlay.ads.AdEventListener;
import app.overlay.ads.ProStatus;

public final class AdManager {
	public static final AdManager instance = null;

	public static InterstitialAd interstitial;
	public static boolean loadFailed = false;
	public static AdEventListener listener = null;
	public static boolean testMode = false;
	public static boolean showPending = false;
	public static final AdRequest request = new AdRequest.Builder().build();

	public static void load(Activity activity, String adUnitId) {
		if (ProStatus.instance.isPro()) return;

		listener = null;
		loadFailed = false;
		// Test mode swaps in the sample ad unit
		String realAdUnitId = testMode ? "ca-app-pub-3940256099942544/1033173712" : adUnitId;

		// Only one ad is held at a time; a new request starts only after a show or a failed show
		// has cleared this field.
		if (interstitial != null) return;
		InterstitialAd.load(activity, realAdUnitId, request, new AdLoadCallback(activity, adUnitId));
	}

	public static void show(Activity activity, AdEventListener callback, boolean allowFallback) {
		// While the app is in the background no ad is shown, and the caller is told at once
		// through onAdShown.
		if (!AppLifeStateObserver.isForeground) {
			if (callback != null) {
				callback.onAdShown();
			}
		} else {
			AdManager.showPending = allowFallback;
			listener = allowFallback ? callback : null;
			new Handler(Looper.getMainLooper()).post(new ShowAdRunnable(callback, activity, allowFallback));
		}
	}

	public static void loadBanner(AdView adView) {
		if (!ProStatus.instance.isPro()) {
			adView.loadAd(new AdRequest.Builder().build());
		} else {
			adView.setVisibility(View.GONE);
		}
	}
}
