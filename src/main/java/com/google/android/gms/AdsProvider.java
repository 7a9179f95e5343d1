/*
 * Coordinates one-time start-up of the ad stack and tells waiting ad objects whether ads are
 * blocked. The first initialize call starts Firebase, starts and fetches remote config, and
 * registers a callback for when data is available. That callback computes the blocked flag, marks
 * the provider ready and starts Mobile Ads. saveToWaiting queues callers before readiness and runs
 * them at once after it. The queue is flushed when Mobile Ads reports. All state is static and
 * shared process-wide.
 */
package com.google.android.gms;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dataprovider.GetAdsTypeProvider;
import com.google.android.gms.dataprovider.GetAppOpenKeyProvider;
import com.google.android.gms.dataprovider.GetBannerKeyProvider;
import com.google.android.gms.dataprovider.GetBlockAdsByLocaleProvider;
import com.google.android.gms.dataprovider.GetBlockAdsByVersionProvider;
import com.google.android.gms.dataprovider.GetInterKeyProvider;
import com.google.android.gms.dataprovider.GetNativeKeyProvider;
import com.google.android.gms.dataprovider.GetRewardKeyProvider;
import com.google.android.gms.firebase.initializer.FirebaseAppCreator;
import com.google.android.gms.remoteconfig.fetcher.RemoteConfigFetcher;
import com.google.android.gms.remoteconfig.initializer.RemoteConfigInitializer;
import com.google.android.gms.utils.StateProvider;

import java.util.ArrayList;

import org.json.JSONException;

public class AdsProvider {
    /**
     * Guards both initialize overloads so the start-up sequence runs once per process.
     */
    private static boolean isInitialized = false;
    /**
     * Null until Mobile Ads reports; a repeat initialize call checks it to answer now or queue.
     */
    private static InitializationStatus initializationStatus;
    /**
     * Holds both ad-object waiters and wrapped completion listeners; sendInitialized empties it.
     */
    private static ArrayList<AdsProvider.OnInitializedListener> listeners = new ArrayList<>();
    private static boolean isReady = false;
    /**
     * False until remote data arrives and getAdsBlocked runs.
     */
    private static boolean adsBlocked = false;

    public interface OnInitializedListener {
        void onInitialized(Boolean blockAds);
    }

    public static void initialize(Context activity) {
        if (isInitialized) return;
        isInitialized = true;
        // Firebase is started before remote config is requested.
        prepare(activity);
        requestData(activity, null);
    }

    public static void initialize(Context activity, OnInitializationCompleteListener onInitializationCompleteListener) {
        // On a repeat call, the listener runs at once with the stored status, or, if Mobile Ads has
        // not finished, with the queued listeners once it has.
        if (isInitialized) {
            if (initializationStatus != null) onInitializationCompleteListener.onInitializationComplete(initializationStatus);
            else listeners.add(blockAds -> onInitializationCompleteListener.onInitializationComplete(initializationStatus));
        }

        if (isInitialized) return;
        isInitialized = true;
        prepare(activity);
        requestData(activity, onInitializationCompleteListener);
    }

    private static void initialized(Context activity, OnInitializationCompleteListener listener) {
        // isReady is set before Mobile Ads finishes. Listeners added from then on run immediately;
        // listeners already queued wait for onMobileAdsInitialized.
        isReady = true;
        com.google.android.gms.ads.MobileAds.initialize(activity, status -> onMobileAdsInitialized(listener, status));
    }

    private static void requestData(Context activity, OnInitializationCompleteListener listener) {
        new RemoteConfigInitializer().startInit(activity, null);
        new RemoteConfigFetcher().fetch(activity);
        // Runs when StateProvider reports data; only then is the blocked flag computed and Mobile
        // Ads started.
        StateProvider.Companion.getOnHasDataListener().add(() -> {
            adsBlocked = getAdsBlocked(activity);
            // Forwards the listener from initialize, which is null for the one-argument overload.
            AdsProvider.initialized(activity, listener);
            return null;
        });
    }

    private static void prepare(Context activity) {
        FirebaseAppCreator creator = new FirebaseAppCreator();
        creator.startInit(activity);
    }

    // Called once the Mobile Ads SDK has finished initializing.
    public static void onMobileAdsInitialized(OnInitializationCompleteListener listener, InitializationStatus initializationStatus) {
        // The status is stored before the queued listeners are notified.
        AdsProvider.initializationStatus = initializationStatus;
        sendInitialized();
        // The first caller's own listener is notified after the queue and is skipped when it is
        // null.
        if (listener != null)
            listener.onInitializationComplete(initializationStatus);
    }

    public static void saveToWaiting(AdsProvider.OnInitializedListener onInitializedListener) {
        // Ready waiters get the current flag at once instead of waiting for Mobile Ads.
        if (isReady) onInitializedListener.onInitialized(adsBlocked);
        else listeners.add(onInitializedListener);
    }

    private static void sendInitialized() {
        for (AdsProvider.OnInitializedListener listener :
                listeners) {
            listener.onInitialized(adsBlocked);
        }

        // Clearing keeps already-notified waiters from being called again.
        listeners.clear();
    }

    private static boolean getAdsBlocked(Context context) {
        // Ads count as blocked if either the version rule or the locale rule says so; the locale
        // check is skipped when the first is true.
        return new GetBlockAdsByVersionProvider().getBlockAds(context, false, getAppVersion(context))
                || new GetBlockAdsByLocaleProvider().getBlockAds(context);
    }

    public static int getAdsType(Context context, int defaultValue)
            throws JSONException {
        return (new GetAdsTypeProvider()).getAdsType(context, defaultValue);
    }

    public static String getAppOpenKey(Context context, String defaultValue) {
        return (new GetAppOpenKeyProvider()).getAppOpenKey(context, defaultValue);
    }

    private static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields "_" as the version passed to the version rule.
            return "_";
        }
    }

    /**
     * Each key getter builds a new provider and passes the caller's value as the default.
     */
    public static String getBannerKey(Context context, String defaultValue) {
        return (new GetBannerKeyProvider()).getBannerKey(context, defaultValue);
    }

    public static String getInterstitialKey(Context context, String defaultValue) {
        return (new GetInterKeyProvider()).getInterKey(context, defaultValue);
    }

    public static String getNativeKey(Context context, String defaultValue) {
        return (new GetNativeKeyProvider()).getNativeKey(context, defaultValue);
    }

    public static String getRewardKey(Context context, String defaultValue) {
        return (new GetRewardKeyProvider()).getRewardKey(context, defaultValue);
    }
}
