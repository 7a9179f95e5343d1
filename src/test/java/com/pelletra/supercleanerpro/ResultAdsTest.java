/*
 * Exercises the result screen, the paywall, billing callbacks and AdManager under Robolectric,
 * calling the billing and ad callbacks directly rather than through a store or network. Setup
 * starts the app, makes Lottie load compositions on the calling thread and gives ProStatus an
 * empty SKU list; tearDown restores the static Lottie executor. Result screens open with the
 * finished feature's id as an extra, and suggestion rows are tapped only after a forced layout
 * creates their view holders. The ad checks count how often the listener's onAdShown fires, the
 * signal callers take to go on.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.airbnb.lottie.LottieTask;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.AdView;
import com.google.android.gms.InterstitialAd;
import com.google.android.gms.LoadAdError;
import com.google.android.gms.MobileAds;
import com.pelletra.supercleanerpro.adapter.FunctionAdapter;
import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.paywall.PaywallActivity;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

import ads.interstitial.AdLoadCallback;
import ads.interstitial.AdManager;
import app.overlay.ads.AdEventListener;
import app.overlay.ads.ProStatus;
import app.overlay.ads.PurchaseHandler;
import app.overlay.ads.SkuDetailsHandler;
import app.util.CleanResultHolder;

/** Result screen, paywall and billing, and the ad layer. */
@RunWith(RobolectricTestRunner.class)
public class ResultAdsTest {
    private Application app;
    /**
     * Lottie's original static executor, kept so tearDown can put it back for later test classes.
     */
    private Executor lottieExecutor;

    @Before
    public void setUp() {
        app = TestHost.start();
        // Lottie compositions load at once, so the animations run on the main looper's clock.
        lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
        // A fresh SKU list, so no price from an earlier test shows before this test's details
        // arrive.
        ProStatus.skuDetails = new ArrayList<>();
        // Runs what starting the app posted to the main looper.
        idle();
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    private static Intent resultIntent(CleanResultHolder.FeatureType feature) {
        // The extra carries the feature's id, which tells the screen which feature just finished.
        return new Intent(RuntimeEnvironment.getApplication(), ResultAcitvity.class)
                .putExtra("data open result screen", feature.id);
    }

    /** Taps the suggestion row of the feature on the result screen. */
    private static void tapSuggestion(ResultAcitvity result, CleanResultHolder.FeatureType feature) {
        RecyclerView list = result.rcvFunctionSuggest;
        // Measures and lays out the list at 1080 × 5000 px, tall enough to bind every row;
        // findViewHolderForAdapterPosition only returns holders of rows that are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // The feature must be among the suggestions: otherwise indexOf gives -1 and no holder is
        // found.
        int position = ((FunctionAdapter) list.getAdapter()).functions.indexOf(feature);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void purchase(int responseCode) throws Exception {
        // A Purchase parsed from JSON for the monthly product, not yet acknowledged.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0001\",\"packageName\":\"com.pelletra.supercleanerpro\","
                + "\"productId\":\"pelletra.month_v2\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "signature");
        // Delivered to PurchaseHandler.MODE_0 as billing's update callback would deliver it, with
        // the given response code; the idle then runs what the handler posts.
        PurchaseHandler.MODE_0.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(responseCode).build(),
                Collections.singletonList(purchase));
        idle();
    }

    // RESULT: the done animation gives way to the result; a suggestion, with no other screen open,
    // opens the main screen with the feature to run.
    @Test
    public void resultScreenAnimatesAndSuggestionOpensMainScreen() {
        ResultAcitvity result = Robolectric.buildActivity(ResultAcitvity.class,
                resultIntent(CleanResultHolder.FeatureType.PHONE_BOOST)).setup().get();
        // The feature that just finished is not offered again as a suggestion.
        assertFalse(((FunctionAdapter) result.rcvFunctionSuggest.getAdapter()).functions
                .contains(CleanResultHolder.FeatureType.PHONE_BOOST));

        // Three seconds of looper time let the done animation end: its layout is gone, and the
        // result view holds a composition, which loaded at once through the direct executor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, result.llDone.getVisibility());
        assertNotNull(result.imgResult.getComposition());

        tapSuggestion(result, CleanResultHolder.FeatureType.GAME_BOOST);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is opened with the chosen feature's id under "data open function"; 0
        // would mean the extra is missing.
        assertEquals(CleanResultHolder.FeatureType.GAME_BOOST.id, next.getIntExtra("data open function", 0));
    }

    // RESULT (join): with the main screen open, a suggestion reaches it as a LaunchFunctionEvent
    // through ActivityRegistry and the main screen opens the feature; the rating suggestion opens
    // the store page alone.
    @Test
    public void suggestionReachesOpenMainScreen() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        idle();
        // getNextStartedActivity removes each start it returns, so this loop empties the queue and
        // later checks see only starts caused by the taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started itself
        }
        ResultAcitvity result = Robolectric.buildActivity(ResultAcitvity.class,
                resultIntent(CleanResultHolder.FeatureType.JUNK_FILES)).setup().get();

        tapSuggestion(result, CleanResultHolder.FeatureType.RATE_APP);
        // The first call takes the store intent; the second must find nothing else started, and
        // the main screen must have started nothing.
        assertEquals(Intent.ACTION_VIEW, shadowOf(result).getNextStartedActivity().getAction());
        assertNull(shadowOf(result).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());

        tapSuggestion(result, CleanResultHolder.FeatureType.GAME_BOOST);
        // This start is recorded on the main screen, not on the result screen that was tapped.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameBoostActivity.class.getName(), next.getComponent().getClassName());
        // Destroying the main screen ends its lifecycle so it is not left open.
        mainController.destroy();
    }

    // PAYWALL: the price arrives from billing's SKU details; buy goes to the real billing client,
    // which has no store here, so the user stays unpaid; close finishes.
    @Test
    public void paywallShowsPriceAndBuyLeavesUserUnpaidWithoutStore() throws Exception {
        PaywallActivity paywall = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        TextView price = paywall.findViewById(R.id.tv_paywall_price);
        // Until SKU details arrive, the price view shows the loading text.
        assertEquals(app.getString(R.string.paywall_price_loading), price.getText().toString());

        SkuDetails details = new SkuDetails("{\"productId\":\"pelletra.month_v2\",\"type\":\"subs\","
                + "\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\"}");
        // Billing's SKU callback is called directly with an OK result; the screen adds a monthly
        // suffix to the price, so "$4.99" is shown as "$4.99 / month".
        SkuDetailsHandler.MODE_0.onSkuDetailsResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(details));
        assertEquals("$4.99 / month", price.getText().toString());

        paywall.findViewById(R.id.btn_paywall_buy).performClick();
        // Idling lets the billing client's response run; no purchase arrives, so isPro stays
        // false.
        idle();
        assertFalse(ProStatus.instance.isPro());

        paywall.findViewById(R.id.im_paywall_close).performClick();
        assertTrue(paywall.isFinishing());
    }

    // A purchase that billing reports makes the user Pro: the paywall closes, the banner hides and
    // an interstitial request returns at once.
    @Test
    public void purchaseMakesUserProAndStopsAds() throws Exception {
        PaywallActivity paywall = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        // An OK purchase update marks the user Pro and finishes the open paywall.
        purchase(BillingClient.BillingResponseCode.OK);

        assertTrue(ProStatus.instance.isPro());
        assertTrue(paywall.isFinishing());
        AdView banner = new AdView(paywall);
        // For a Pro user the banner is hidden instead of loaded.
        AdManager.loadBanner(banner);
        assertEquals(View.GONE, banner.getVisibility());
        CountingListener listener = new CountingListener();
        // For a Pro user, show calls onAdShown exactly once and at once, so the caller goes on
        // without an ad.
        AdManager.show(paywall, listener, true);
        idle();
        assertEquals(1, listener.goOn);
    }

    // ADS: the gate (Firebase app, remote config from the settings file, block rule) opens; the
    // banner gets its SDK view, which shows nothing; the interstitial never loads and the caller
    // goes on.
    @Test
    public void adGateOpensAndInterstitialLetsCallerGoOn() throws Exception {
        Activity activity = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        // The ads SDK is initialized and AdManager is given the interstitial unit before the
        // banner loads.
        MobileAds.initialize(activity);
        AdManager.load(activity, "ca-app-pub-0000000000000000/0000000000");
        // The banner is the ad container of the feedback layout, inflated without a parent only to
        // reach its AdView.
        AdView banner = LayoutInflater.from(activity).inflate(R.layout.activity_feedback, null).findViewById(R.id.ad_container);
        AdManager.loadBanner(banner);
        idle();

        // the layout names the unit id that getBannerKey gets as its default
        Field unitId = AdView.class.getDeclaredField("adUnitId");
        // adUnitId is a private field of AdView, so it is read by reflection.
        unitId.setAccessible(true);
        assertEquals("ca-app-pub-0000000000000000/0000000000", unitId.get(banner));
        // The banner counts as loaded, holds one child view and is visible.
        assertTrue(banner.isAdLoaded());
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        CountingListener listener = new CountingListener();
        // Without fallback, the listener must get exactly one onAdShown.
        AdManager.show(activity, listener, false);
        idle();
        assertEquals(1, listener.goOn);
    }

    // ADS: a show without fallback asked while the interstitial is still loading lets the caller
    // go on once: an ad that loads later does not pop up, a load that fails later sends nothing.
    @Test
    public void showWithoutFallbackWhileLoadingLetsCallerGoOnOnce() {
        Activity activity = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        // A one-element array lets the anonymous ad count show calls from inside its method.
        int[] shows = {0};
        // An SDK interstitial whose show only counts calls, so any pop-up of a late ad would
        // appear in shows[0].
        com.google.android.gms.ads.interstitial.InterstitialAd sdkAd = new com.google.android.gms.ads.interstitial.InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
            }

            @Override
            public com.google.android.gms.ads.FullScreenContentCallback getFullScreenContentCallback() {
                return null;
            }

            @Override
            public void show(Activity target) {
                shows[0]++;
            }
        };
        // In the first round the ad loads after show was asked; in the second round the load fails
        // after it.
        for (boolean loads : new boolean[]{true, false}) {
            // Clearing the static interstitial and the failure flag makes show find the ad still
            // loading.
            AdManager.interstitial = null;
            AdManager.loadFailed = false;
            CountingListener listener = new CountingListener();
            AdManager.show(activity, listener, false);
            idle();
            if (loads) {
                // The late load result comes through AdLoadCallback, the way the SDK would deliver
                // it.
                new AdLoadCallback(activity, "unit").onAdLoaded(new InterstitialAd(sdkAd));
            } else {
                new AdLoadCallback(activity, "unit").onAdFailedToLoad(new LoadAdError(com.google.android.gms.ads.LoadAdError.noFill()));
            }
            idle();
            // In both rounds the caller is told to go on exactly once, whichever way the load
            // ends.
            assertEquals(1, listener.goOn);
        }
        // The ad that loaded late was never shown.
        assertEquals(0, shows[0]);
        // The loaded interstitial is static, so it is cleared for later tests.
        AdManager.interstitial = null;
    }

    /** Counts the "go on" signal (onAdShown, see AdEventListener's users). */
    private static final class CountingListener implements AdEventListener {
        /**
         * The number of onAdShown calls; the other callbacks are ignored.
         */
        int goOn;

        @Override
        public void onAdShown() {
            goOn++;
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdClicked() {
        }
    }
}
