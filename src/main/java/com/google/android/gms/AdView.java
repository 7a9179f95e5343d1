/*
 * Frame layout that stands in for a Mobile Ads banner. It stores size, unit id, listener and
 * request until AdsProvider reports readiness. It then creates the real banner as a child and
 * applies the stored settings. When ads are blocked, no banner is created and the view stays
 * empty. After readiness, setters go straight to the banner.
 */
package com.google.android.gms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.R;

import kotlin.jvm.internal.Intrinsics;

public class AdView extends FrameLayout {
    private com.google.android.gms.ads.AdView adView;
    /**
     * Set only in initAdmob when ads are not blocked; the setters check it to choose between
     * forwarding to adView and storing.
     */
    private boolean isReady = false;
    private com.google.android.gms.ads.AdRequest adRequest = null;
    private String adUnitId = null;
    private AdSize adSize = null;
    private AdListener adListener = null;
    private boolean blockAds = false;
    /**
     * Marks that a load was issued, not that an ad arrived, and keeps a second load from starting.
     */
    private boolean adLoaded = false;

    public AdView(Context context) {
        super(context);
        init(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
            String adUnitId = attributes.getString(R.styleable.AdsAttrs_adUnitId);
            if (adUnitId != null) {
                setAdUnitId(adUnitId);
            }

            String adSize = attributes.getString(R.styleable.AdsAttrs_adSize);
            // A size attribute without "MEDIUM", or no size attribute, gives a smart banner; a
            // size is set whenever attributes exist.
            AdSize bannerSize = AdSize.SMART_BANNER;
            if (adSize != null && adSize.contains("MEDIUM")) {
                Intrinsics.checkNotNullParameter("Medium rectangle", "any");
                bannerSize = AdSize.MEDIUM_RECTANGLE;
            }

            setAdSize(bannerSize);
        }

        // Runs at once if AdsProvider is already ready, otherwise once it becomes ready.
        AdsProvider.saveToWaiting(new AdsProvider.OnInitializedListener() {
            @Override
            public void onInitialized(Boolean adsBlocked) {
                AdView.this.blockAds = adsBlocked;
                AdView.this.initAdmob(context);
            }
        });
    }

    private void initAdmob(Context context) {
        if (blockAds) return;
        isReady = true;
        adView = new com.google.android.gms.ads.AdView(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        adView.setLayoutParams(layoutParams);
        if (adSize != null) adView.setAdSize(adSize);
        // The stored id goes to getBannerKey as its default, and the returned key is what the
        // banner uses.
        if (adUnitId != null) adView.setAdUnitId(AdsProvider.getBannerKey(context, adUnitId));
        if (adListener != null) adView.setAdListener(adListener);
        addView(adView);
        // A request stored by loadAd before readiness is loaded here once.
        if (adRequest != null && !adLoaded) {
            Intrinsics.checkNotNullParameter("Load ad view", "any");
            adView.loadAd(adRequest);
            adLoaded = true;
        }
    }

    public void setAdListener(AdListener adListener) {
        if (isReady) adView.setAdListener(adListener);
        else this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        if (isReady) this.adView.setAdSize(adSize);
        else this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        if (isReady) this.adView.setAdUnitId(AdsProvider.getBannerKey(this.getContext(), adUnitId));
        else this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Before readiness, or after a load, the request is only stored; initAdmob uses a stored
        // one only if no load has happened.
        if (isReady && adLoaded == false) {
            this.adView.loadAd(request.getAdRequest());
            adLoaded = true;
            Intrinsics.checkNotNullParameter("Load ad view", "any");
        } else {
            this.adRequest = request.getAdRequest();
        }
    }

    public boolean isAdLoaded() {
        return this.adLoaded;
    }
}
