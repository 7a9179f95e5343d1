/*
 * Serves as one shared implementation of many unrelated billing, mediation, remote-config and
 * media callbacks, with a fixed variant number choosing among alternatives. Each MODE_n constant
 * is a reusable instance. Methods that vary switch on variant and send every unlisted number to
 * their default branch; the rest behave the same for all instances. Most callbacks cast their
 * Object argument to the expected type and forward it to a static handler, so a wrong type fails
 * with ClassCastException. The class also classifies the device form factor, scores names by
 * prefix and builds bottom-bar image views sized in density-scaled units.
 */
package app.overlay.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.d0_2;
import com.fyber.fairbid.k0_2;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.v2_2;
import com.google.android.gms.remoteconfig.fetcher.RemoteConfigFetcher;
import com.google.android.gms.tasks.OnFailureListener;
import com.yandex.mobile.ads.impl.oq;
import com.yandex.mobile.ads.impl.pj;
import com.yandex.mobile.ads.impl.pn;
import com.yandex.mobile.ads.impl.qe_2;
import com.yandex.mobile.ads.impl.qq;
import com.yandex.mobile.ads.impl.rk;
import com.yandex.mobile.ads.impl.rv;
import com.yandex.mobile.ads.impl.sw;
import com.yandex.mobile.ads.impl.tz;
import com.yandex.mobile.ads.impl.zj;

import app.audio.v_2;

import i9.l_2;
import i9.q_2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import x8.i_2;
import x8.m_2;
import x8.n_2;

/**
 * Combined callback implementation; the behaviour of each callback is selected by {@link #variant}.
 */
public final class VariantHandler implements AcknowledgePurchaseResponseListener, k0_2, SettableFuture.Listener, d0_2, n_2,
        q_2.g_2, OnFailureListener, platform.LibraryVersionComponent.VersionExtractor, zj.a_2, pn, tz.a_2,
        rg.b_2 {

    /**
     * Shared instances for the variants in use. Variant never changes after construction.
     */
    public static final VariantHandler MODE_0 = new VariantHandler(0);
    public static final VariantHandler MODE_1 = new VariantHandler(1);
    public static final VariantHandler MODE_2 = new VariantHandler(2);
    public static final VariantHandler MODE_3 = new VariantHandler(3);
    public static final VariantHandler MODE_4 = new VariantHandler(4);
    public static final VariantHandler MODE_7 = new VariantHandler(7);
    public static final VariantHandler MODE_8 = new VariantHandler(8);
    public static final VariantHandler MODE_9 = new VariantHandler(9);
    public static final VariantHandler MODE_10 = new VariantHandler(10);
    public static final VariantHandler MODE_11 = new VariantHandler(11);
    public static final VariantHandler MODE_12 = new VariantHandler(12);
    public static final VariantHandler MODE_13 = new VariantHandler(13);
    public static final VariantHandler MODE_14 = new VariantHandler(14);
    public static final VariantHandler MODE_15 = new VariantHandler(15);
    public static final VariantHandler MODE_16 = new VariantHandler(16);
    public static final VariantHandler MODE_17 = new VariantHandler(17);
    public static final VariantHandler MODE_18 = new VariantHandler(18);
    public static final VariantHandler MODE_19 = new VariantHandler(19);
    public static final VariantHandler MODE_20 = new VariantHandler(20);
    public static final VariantHandler MODE_21 = new VariantHandler(21);
    public static final VariantHandler MODE_22 = new VariantHandler(22);
    public static final VariantHandler MODE_23 = new VariantHandler(23);
    public static final VariantHandler MODE_26 = new VariantHandler(26);
    public static final VariantHandler MODE_27 = new VariantHandler(27);

    /**
     * Selects the branch in every variant switch, and unlisted values take the default.
     */
    public final int variant;

    public VariantHandler(int variant) {
        this.variant = variant;
    }

    /**
     * Checks run in a fixed order and the first match wins, so a device declaring both television
     * and watch features reports "tv". Automotive is checked only from API 23 and embedded only
     * from API 26, the levels that added those feature names. With no match the result is the
     * empty string.
     */
    @Override
    public String b(Object o) {
        Context context = (Context) o;
        int api = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television"))
            return "tv";
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
            return "watch";
        if (api >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
            return "auto";
        if (api >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
            return "embedded";
        return "";
    }

    @Override
    public pj[] createExtractors() {
        // Variants 18, 20 and 21 each pick their own factory. Every other variant uses sw.b.
        switch (variant) {
            case 18:
                return qe_2.c();
            case 20:
                return rk.b();
            case 21:
                return rv.b();
            default:
                return sw.b();
        }
    }

    @Override
    public int getScore(Object o) {
        final l_2 input = (l_2) o;
        // Scores 1 for a name starting with "OMX.google" and 0 otherwise. Unlike
        // PurchaseHandler.getScore, there is no -1 case.
        return input.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public i_2[] d(Uri uri, Map map) {
        return m_2.a(this, uri, map);
    }

    @Override
    public boolean evaluate(int cmd, int start, int end, int pos, int coreSize) {
        // Variant 19 passes all five arguments unchanged to qq.d, and every other variant passes
        // them to tz.c.
        switch (variant) {
            case 19:
                return qq.d(cmd, start, end, pos, coreSize);
            default:
                return tz.c(cmd, start, end, pos, coreSize);
        }
    }

    @Override
    public i_2[] createExtractors_2() {
        // Each call builds a fresh one-element array holding a new instance. Variants 7 to 11 have
        // their own cases, and everything else gets h9.a_2.
        switch (variant) {
            case 7:
                return new i_2[]{new z8.b_2(0)};
            case 8:
                return new i_2[]{new d9.d_2(0, -9223372036854775807L)};
            case 9:
                return new i_2[]{new e9.i_2(0)};
            case 10:
                return new i_2[]{new g9.a_2()};
            case 11:
                return new i_2[]{new v_2()};
            default:
                return new i_2[]{new h9.a_2()};
        }
    }

    public Object createView(int id, Context context) {
        float pixDensity;
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetricsUtil.readDisplayMetrics(activity, outMetrics);
            // 480 dpi gives a scale of 3.0, so the 31-unit height becomes 93 pixels. A context
            // that is not an Activity keeps a scale of 1.0.
            pixDensity = outMetrics.densityDpi / 160f;
        } else {
            pixDensity = 1;
        }
        switch (variant) {
            // Variant 26 shows an image decoded from the embedded Base64 text, as wide as the
            // parent and 31 units tall, at the parent's bottom.
            case 26:
                ImageView imageView = new ImageView(context);
                imageView.setId(id);

                Bitmap bitmap = null;
                try {
                    String sBitmap = "iVBORw0KGgoAAAANSUhEUgAAAAoAAAAICAYAAADA+m62AAAAAXNSR0IArs4c6QAAABxpRE9UAAAAAgAAAAAAAAAEAAAAKAAAAAQAAAAEAAAAYzTSV/QAAAAvSURBVCgVYmBgYBAhEjOYAhXiwmZIcgyhQE4YEINodIwszlAGVADDpUhsmBiYBgAAAP//1nMT5wAAAChJREFUY2BgYJiKhKcB2SCMLgbiM2wF4m1EYIarQEXXiMAM34CKCGIAAN0pshJZ248AAAAASUVORK5CYII=";
                    byte[] encodeByte = Base64.decode(sBitmap, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes it cannot decode, and a thrown
                    // exception also leaves bitmap null. Either way the view is returned with no
                    // image instead of failing.
                    bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                } catch (Exception e) {
                    String mess = e.getMessage();
                }

                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (31 * pixDensity));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                imageView.setLayoutParams(params);


                return imageView;
            default:
                // All other variants return a transparent, unpadded image button 77 by 31 units
                // that shows the bitmap from mg.a_2.b(). Its plain ViewGroup.LayoutParams carry no
                // RelativeLayout rules, so the parent decides where it sits.
                ImageButton imageButton = new ImageButton(context);
                imageButton.setId(id);
                imageButton.setImageBitmap(mg.a_2.b());
                imageButton.setPadding(0, 0, 0, 0);

                imageButton.setBackgroundColor(0x00000000);
                imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams((int) (77 * pixDensity), (int) (31 * pixDensity));
                imageButton.setLayoutParams(params2);
                return imageButton;
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult t) {
        final ProStatus proStatus = ProStatus.INSTANCE;
        Intrinsics.checkNotNullParameter(t, "result");
    }

    @Override
    public void onComplete(Object o, Throwable t) {
        // Casts the value to String and forwards it, with the throwable, to MediationManager.a.
        MediationManager.a((String) o, t);
    }

    @Override
    public boolean a(Object o) {
        // Casts the value to Long and returns the result of v2_2.a.
        return v2_2.a((Long) o);
    }

    @Override
    public void onFailure(Exception e) {
        // Passes the failure straight to RemoteConfigFetcher for every variant.
        RemoteConfigFetcher.notifyFetchFailure(e);
    }

    @Override
    public void a_6(Object offerId) {
        // Variant 1 goes to Interstitial.a and every other variant to Rewarded.c. offerId must be
        // an Integer or the cast throws.
        switch (variant) {
            case 1:
                Interstitial.a((Integer) offerId);
                break;
            default:
                Rewarded.c((Integer) offerId);
        }
    }

    @Override
    public void sendTo(Object o) {
        // Variant 16 calls m() on the argument and every other variant calls n(). The argument
        // must be an oq or the cast throws.
        switch (variant) {
            case 16:
                ((oq) o).m();
                break;
            default:
                ((oq) o).n();
        }
    }

}
