/*
 * Receives SKU detail lists from the billing client and publishes them through ProStatus, and also
 * serves as one shared implementation of many unrelated SDK and UI callbacks chosen by a fixed
 * variant number. Each MODE_n constant is a reusable instance, and the varying callbacks send
 * every unlisted number to a default branch. onSkuDetailsResponse replaces the stored list and
 * only then runs every registered SKU listener. The view factory builds either a translucent
 * rounded badge or a transparent button that fills its parent. The string method reports either
 * the target SDK level or the installer package.
 */
package app.overlay.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pelletra.supercleanerpro.adapter.AppSelectAdapter;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.k0_2;
import com.fyber.fairbid.mediation.LocationProvider;
import com.google.android.gms.remoteconfig.fetcher.RemoteConfigFetcher;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.mopub.common.UrlAction;
import com.mopub.mobileads.BaseWebView;
import com.mopub.mobileads.FullscreenAdController;
import com.mopub.mobileads.MoPubWebViewController;

import app.audio.b0_2;

import ga.s_2;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import tv.superawesome.lib.sabumperpage.SABumperPage;

import x8.m_2;
import x8.n_2;

/**
 * Handler for SkuDetails.<br>
 * Implements SkuDetailsResponseListener to receive SkuDetails list.
 */
public final class SkuDetailsHandler implements SkuDetailsResponseListener, AppSelectAdapter.CheckboxListener, k0_2, LocationProvider.b_2, ga.i_2.b_2,
        n_2, com.google.android.exoplayer2.metadata.id3.a_2.a_3, t9.i_2.a_2, OnCanceledListener, platform.LibraryVersionComponent.VersionExtractor,
        MoPubWebViewController.WebViewCacheListener, SABumperPage.a_2, ng.b_2.b_3, rg.b_2 {

    /**
     * Shared instances for the variants in use. Because variant is final, an instance's behaviour
     * never changes after creation.
     */
    public static final SkuDetailsHandler MODE_0 = new SkuDetailsHandler(0);
    public static final SkuDetailsHandler MODE_1 = new SkuDetailsHandler(1);
    public static final SkuDetailsHandler MODE_2 = new SkuDetailsHandler(2);
    public static final SkuDetailsHandler MODE_3 = new SkuDetailsHandler(3);
    public static final SkuDetailsHandler MODE_4 = new SkuDetailsHandler(4);
    public static final SkuDetailsHandler MODE_5 = new SkuDetailsHandler(5);
    public static final SkuDetailsHandler MODE_9 = new SkuDetailsHandler(9);
    public static final SkuDetailsHandler MODE_10 = new SkuDetailsHandler(10);
    public static final SkuDetailsHandler MODE_11 = new SkuDetailsHandler(11);
    public static final SkuDetailsHandler MODE_12 = new SkuDetailsHandler(12);
    public static final SkuDetailsHandler MODE_13 = new SkuDetailsHandler(13);
    public static final SkuDetailsHandler MODE_14 = new SkuDetailsHandler(14);
    public static final SkuDetailsHandler MODE_15 = new SkuDetailsHandler(15);
    public static final SkuDetailsHandler MODE_16 = new SkuDetailsHandler(16);
    public static final SkuDetailsHandler MODE_17 = new SkuDetailsHandler(17);
    public static final SkuDetailsHandler MODE_18 = new SkuDetailsHandler(18);
    public static final SkuDetailsHandler MODE_19 = new SkuDetailsHandler(19);
    public static final SkuDetailsHandler MODE_22 = new SkuDetailsHandler(22);
    public static final SkuDetailsHandler MODE_23 = new SkuDetailsHandler(23);
    public static final SkuDetailsHandler MODE_24 = new SkuDetailsHandler(24);

    /**
     * Drives every switch in this class, and numbers without a case take the default branch.
     */
    public final int variant;

    public SkuDetailsHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public void a_6(Object offerId) {
        // Variant 2 forwards to Interstitial.b and every other variant to Rewarded.b. offerId must
        // be an Integer or the cast throws.
        switch (variant) {
            case 2:
                Interstitial.b((Integer) offerId);
                break;
            default:
                Rewarded.b((Integer) offerId);
        }
    }

    @Override
    public x8.i_2[] createExtractors_2() {
        // Each call builds a fresh array. Variant 8 defers to m_2.b through the helper. The
        // default branch covers every MODE constant except 9 and 11.
        switch (variant) {
            case 8:
                return createPlaceholderExtractors();
            case 9:
                return new x8.i_2[]{new a9.b_2()};
            case 11:
                return new x8.i_2[]{new g9.c_2()};
            default:
                return new x8.i_2[]{new b0_2(1, new s_2(0L), new g9.g_2(0), 112800)};
        }
    }

    private x8.i_2[] createPlaceholderExtractors() {
        return m_2.b();
    }

    @Override
    public x8.i_2[] d(Uri uri, Map map) {
        return m_2.a(this, uri, map);
    }

    /**
     * A null list is ignored, which keeps any earlier list and runs no listeners. An empty list
     * still replaces the stored one and notifies. The response code is never checked, so a list
     * that arrives with an error code is still stored.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult p0, List<SkuDetails> p1) {
        final ProStatus proStatus = ProStatus.INSTANCE;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Logs at error level under the tag "!!!", with the full result and list text.
        Log.e("!!!", "Received. Result = " + p0 + ". sku details = " + p1);
        if (p1 != null) {
            ProStatus.skuDetails = p1;
            // Listeners run after the assignment, in the order skuDetailsListeners holds them.
            for (Function0<Unit> listener : ProStatus.skuDetailsListeners) listener.invoke();
        }
    }

    public Object createView(int id, Context context) {
        switch (variant) {
            // Variant 23 draws a white rounded rectangle with corner radius 10 on a 100 by 52
            // pixel bitmap. It is shown at 30% opacity at the parent's bottom-left, 50 by 26
            // scaled units in size, with 5-unit margins.
            case 23:
                float pixDensity;
                DisplayMetrics outMetrics = new DisplayMetrics();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    DisplayMetricsUtil.readDisplayMetrics(activity, outMetrics);
                    // Same scale as elsewhere: 320 dpi gives 2.0, so the badge becomes 100 by 52
                    // pixels with 10-pixel margins.
                    pixDensity = outMetrics.densityDpi / 160f;
                } else {
                    pixDensity = 1;
                }

                ImageView imageView = new ImageView(context);
                imageView.setId(id);
                Bitmap bitmap = Bitmap.createBitmap(100, 52, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                RectF rectF = new RectF(rect);
                paint.setAntiAlias(true);

                // Clears the bitmap to fully transparent, so only the shape drawn next is opaque.
                canvas.drawARGB(0, 0, 0, 0);

                paint.setColor(0xffffffff);

                canvas.drawRoundRect(rectF, 10, 10, paint);
                // With SRC_IN, the following draw keeps colour only where the destination is
                // already opaque, so the transparent corners stay clear.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                canvas.drawBitmap(bitmap, rect, rect, paint);
                imageView.setImageBitmap(bitmap);

                // FIT_XY stretches the 100 by 52 source to the size the layout gives it, ignoring
                // aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAlpha(0.3f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixDensity), (int) (26 * pixDensity));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins((int) (5 * pixDensity), 0, 0, (int) (5 * pixDensity));
                imageView.setLayoutParams(params);
                return imageView;
            // Every other variant returns a transparent button that fills its parent in both
            // directions.
            default:
                Button button = new Button(context);
                button.setId(id);
                // Clearing the transformation method keeps the text's own casing.
                button.setTransformationMethod(null);
                button.setBackgroundColor(0x00000000);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                button.setLayoutParams(params2);
                return button;
        }
    }

    /**
     * Variant 16 reports the target SDK level as decimal text, such as "30". Every other variant
     * reports the installer package name, passed through FirebaseCommonRegistrar.safeValue.
     */
    @Override
    public String b(Object o) {
        switch (variant) {
            case 16:
                String targetVer = "";
                ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
                // Without ApplicationInfo the result is the empty string.
                if (applicationInfo == null)
                    return targetVer;
                targetVer = String.valueOf(applicationInfo.targetSdkVersion);
                return targetVer;
            default:
                String installer = "";
                Context ctx = (Context) o;
                String installerPackageName = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                // When the package manager records no installer the name is null, and the empty
                // string is returned.
                if (installerPackageName != null)
                    installer = FirebaseCommonRegistrar.safeValue(installerPackageName);
                return installer;
        }
    }

    /**
     * Only logs, and the position is ignored.
     */
    @Override
    public void onCheckboxChanged(int position) {
        Log.d("my", "set checkbox >>> ");
    }

    @Override
    public void onReady(BaseWebView baseWebView) {
        EnumSet<UrlAction> u_3 = FullscreenAdController.u_3;
    }

    @Override
    public void a() {
        SABumperPage.a_2 listener = SABumperPage.c;
    }

    @Override
    public void f(ng.b_2.a_2 source, String data) {
        int depth = ng.b_2.e;
    }

    @Override
    public void e(Object object, ga.m_2 message) {
        // no-op
    }

    /**
     * Forwards the cancellation to RemoteConfigFetcher for every variant.
     */
    @Override
    public void onCanceled() {
        RemoteConfigFetcher.notifyFetchCanceled();
    }

}
