/*
 * Feeds billing purchase updates into the shared ProStatus singleton, and through the same object
 * answers many unrelated SDK callbacks whose behaviour is picked by a fixed variant number. Each
 * MODE_n constant is one reusable instance, and every varying callback switches on variant, with a
 * default branch for any number not listed. A purchase result goes from onPurchasesUpdated to
 * ProStatus in three steps: the subscribed flag is set, the registered purchase listeners run, and
 * the purchase goes to handlePurchase. The view factory sizes its widgets in units scaled from the
 * display density.
 */
package app.overlay.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.k0_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ga.v_2;

import i9.l_2;
import i9.q_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import x8.i_2;
import x8.m_2;
import x8.n_2;

/**
 * Handler for purchases.<br>
 * Implements {@link PurchasesUpdatedListener} to receive purchases list.<br>
 * The behaviour of the other callbacks is selected by {@link #variant}.
 */
public final class PurchaseHandler implements PurchasesUpdatedListener, k0_2, SettableFuture.Listener, n_2, q_2.g_2, platform.LibraryVersionComponent.VersionExtractor, SuccessContinuation, rg.b_2 {

    /**
     * Preallocated shared instances, one per variant in use. Because variant is final, an
     * instance's behaviour never changes after creation.
     */
    public static final PurchaseHandler MODE_0 = new PurchaseHandler(0);
    public static final PurchaseHandler MODE_1 = new PurchaseHandler(1);
    public static final PurchaseHandler MODE_2 = new PurchaseHandler(2);
    public static final PurchaseHandler MODE_3 = new PurchaseHandler(3);
    public static final PurchaseHandler MODE_8 = new PurchaseHandler(8);
    public static final PurchaseHandler MODE_9 = new PurchaseHandler(9);
    public static final PurchaseHandler MODE_10 = new PurchaseHandler(10);
    public static final PurchaseHandler MODE_11 = new PurchaseHandler(11);
    public static final PurchaseHandler MODE_12 = new PurchaseHandler(12);
    public static final PurchaseHandler MODE_13 = new PurchaseHandler(13);
    public static final PurchaseHandler MODE_16 = new PurchaseHandler(16);
    public static final PurchaseHandler MODE_17 = new PurchaseHandler(17);

    /**
     * Selects the branch taken in every switch below. Values without a case always fall into that
     * method's default branch.
     */
    public final int variant;

    public PurchaseHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public i_2[] createExtractors_2() {
        // Variants 5, 6 and 7 have cases here but no MODE constant, so they are reached only
        // through the public constructor. Every call returns a fresh one-element array holding a
        // new instance.
        switch (variant) {
            case 5:
                return new i_2[]{new y8.a_2()};
            case 6:
                return new i_2[]{new c9.d_2(0)};
            case 7:
                return new i_2[]{new e9.f_2(0, null, null, Collections.emptyList())};
            case 8:
                return new i_2[]{new f9.c_2()};
            default:
                return new i_2[]{new g9.e_2(0)};
        }
    }

    @Override
    public i_2[] d(Uri uri, Map map) {
        return m_2.a(this, uri, map);
    }

    public Object createView(int id, Context context) {
        float pixDensity;
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetricsUtil.readDisplayMetrics(activity, outMetrics);
            // Scales against the 160 dpi baseline: a 480 dpi screen gives 3.0, so the 50 by 26
            // size below becomes 150 by 78 pixels and the 5-unit margins become 15.
            pixDensity = outMetrics.densityDpi / 160f;
        } else {
            // Without an Activity no display is read, so every size below is used as raw pixels.
            pixDensity = 1;
        }
        switch (variant) {
            // Variant 16 builds a small centred white label at the parent's bottom-left, 5 units
            // in from the left and bottom edges.
            case 16:
                TextView textView = new TextView(context);
                textView.setId(id);
                textView.setTextColor(0xffffffff);
                textView.setTextSize(11);
                textView.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixDensity), (int) (26 * pixDensity));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins((int) (5 * pixDensity), 0, 0, (int) (5 * pixDensity));
                textView.setLayoutParams(params);
                return textView;
            default:
                // Every other variant builds a transparent button 200 units wide. Clearing the
                // transformation method keeps the text's own casing instead of the button default.
                Button button = new Button(context);
                button.setId(id);
                button.setTransformationMethod(null);
                button.setTextColor(0xffffffff);
                button.setTextSize(12);
                button.setBackgroundColor(0x00000000);
                button.setGravity(Gravity.CENTER_VERTICAL);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (200 * pixDensity), (int) (26 * pixDensity));
                params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params2.setMargins(0, 0, 0, (int) (5 * pixDensity));
                button.setLayoutParams(params2);
                // The text starts 65 units in from the button's left edge.
                button.setPadding((int) (65 * pixDensity), 0, 0, 0);
                return button;
        }
    }

    @Override
    public int getScore(Object o) {
        final l_2 input = (l_2) o;
        String name = input.a;
        // A string starting with either prefix gets the highest score, 1.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android"))
            return 1;
        // The one exact name scores -1, but only while v_2.a is below 26. Everything else scores
        // 0.
        return v_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
    }

    /**
     * Only the first purchase in the list is examined, and a null or empty list under OK changes
     * nothing. Codes other than OK, USER_CANCELED and ITEM_ALREADY_OWNED match no case and have no
     * effect, and the latter two only run their null checks.
     */
    @Override
    public void onPurchasesUpdated(BillingResult p0, List<Purchase> p1) {
        ProStatus proStatus = ProStatus.INSTANCE;
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("Perchase info. Status = ", p0.getResponseCode()), "any");

        switch (p0.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (!(p1 == null || p1.isEmpty())) {
                    Purchase purchase = p1.get(0);
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        Intrinsics.checkNotNullParameter("User subscribed", "any");
                        // The flag is set before the listeners run, so every listener is invoked
                        // after the state change, in the order purchaseListeners holds them.
                        ProStatus.INSTANCE.setSubscribed(true);

                        for (Function0<Unit> listener : ProStatus.purchaseListeners) listener.invoke();
                    }

                    // handlePurchase receives the purchase whatever its state, including a pending
                    // one that did not set the subscribed flag.
                    ProStatus.INSTANCE.handlePurchase(purchase);
                }
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                Intrinsics.checkNotNullParameter("user canceled", "any");
                break;

            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Intrinsics.checkNotNullParameter("Already owned", "any");
                break;
        }

    }

    /**
     * Casts the result to Pair and hands it, with the throwable, to BannerView.a. A value that is
     * not a Pair throws ClassCastException.
     */
    @Override
    public void onComplete(Object o, Throwable t) {
        BannerView.a((Pair) o, t);
    }

    @Override
    public Task then(Object o) {
        // The fetch response is only cast, which throws on any other type. The continuation always
        // yields an already completed task holding null.
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse ignored = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) o;
        return Tasks.forResult(null);
    }

    @Override
    public void a_6(Object offerId) {
        // Variant 1 forwards the offer id to Interstitial.c and every other variant to Rewarded.a.
        // The id must be an Integer or the cast throws.
        switch (variant) {
            case 1:
                Interstitial.c((Integer) offerId);
                break;
            default:
                Rewarded.a((Integer) offerId);
        }
    }

    /**
     * Returns the app's minSdkVersion as decimal text, such as "21", for every variant.
     */
    @Override
    public String b(Object context) {
        String ver = "";
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // Without ApplicationInfo the result is the empty string.
        if (applicationInfo == null)
            return ver;
        int api = Build.VERSION.SDK_INT;
        // ApplicationInfo.minSdkVersion exists only from API 24. Below that the empty string is
        // returned.
        if (api >= Build.VERSION_CODES.N)
            ver = String.valueOf(applicationInfo.minSdkVersion);
        return ver;
    }

}
