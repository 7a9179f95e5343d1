package androidx.media2.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media2.common.SessionPlayer;

import analytics.EventCollector;
import analytics.EventListener;
import callbacks.AdListener;
import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;
import com.pelletra.supercleanerpro.screen.main.home.FragmentHome;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.h9_2;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.k7_2;
import com.fyber.fairbid.m2_2;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.s2_2;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.InlineAdAdapter;
import com.my.target.al;
import com.my.target.at;
import com.my.target.au;
import com.my.target.cn;
import com.my.target.co;
import com.my.target.cp;
import com.my.target.cr;
import com.my.target.cs;
import com.my.target.ev;
import com.my.target.fk;
import com.my.target.fr;
import com.my.target.fu;
import com.my.target.nativeads.NativeAdLoader;
import com.my.target.nativeads.NativeBannerAdLoader;
import androidx.core.util.Preconditions;
import common.Flags;
import common.ListenerGroup;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import app.util.AppPreferences;
import app.util.CleanResultHolder;
import events.ServerEvent;
import kotlin.jvm.internal.Intrinsics;
import hooks.StopListener;
import m5.JunkEntry;
import moat.MoatEvents;
import moat.MoatModule;
import moat.MoatTracker;
import moat.MoatWrapper;
import tasks.ClickTask;
import tools.Images;
import tools.Utils;
import app.listeners2.ActionClickListener;
import webplayer.WebPlayer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import tv.superawesome.lib.sabumperpage.SABumperPage;

/**
 * One callback object for many unrelated interfaces. Each constructor sets the tag a and stores
 * two values in b and c. Each method casts b and c to the types its own constructor stored, so
 * calling a method on an instance built by a different constructor throws ClassCastException.
 */
public final class c_2 implements m_2.j_2, MediaPlayer.j0_2, StopListener, androidx.lifecycle.Observer, com.fyber.fairbid.k0_2,
        BannerWrapper.OnSizeChangeListener, SettableFuture.Listener, com.fyber.fairbid.l0_2, ListenerGroup.Callback, Continuation,
        com.mopub.mobileads.b_2.d_2, fu.a_2, com.my.target.f_2.b_2, com.my.target.i_2.b_2, fr.d_2,
        com.my.target.s_2.b_2, WebPlayer.Listener, SABumperPage.a_2 {
    /**
     * The tag is set only by the constructors, and each of 0 to 25 is used exactly once. Only a(),
     * onComplete() and onResult() read it; every other method assumes its one matching
     * constructor.
     */
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Tag 24 hands the stored string to the publisher. Every other tag, which in practice is 25,
     * treats b as a Uri and c as a Context and opens the Uri with ACTION_VIEW.
     */
    @Override
    public void a() {
        switch (a) {
            case 24:
                tv.superawesome.sdk.publisher.a_2 publisher = (tv.superawesome.sdk.publisher.a_2) b;
                String link = (String) this.c;

                int constant = tv.superawesome.sdk.publisher.a_2.o;
                publisher.a(link);

                return;
            default:
                Uri uri = (Uri) this.b;
                Context browserContext = (Context) c;

                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so c is expected to be an Activity
                // context; starting an activity from other contexts without that flag can throw.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                browserContext.startActivity(browserIntent);
                return;
        }
    }

    /**
     * Tag 0: forwards the adapter and its track list to the listener; a null adapter fails here
     * before the listener is called.
     */
    @Override
    public void b(m0_2.b_2 listener) {
        m_2 adapter = (m_2) b;
        List tracks = (List) c;

        Objects.requireNonNull(adapter);
        ((m0_2.b_2) listener).g(adapter, tracks);
    }

    /**
     * Tag 1: reports the track list against the player that owns the stored tracks info.
     */
    @Override
    public void c(SessionPlayer.a_2 listener) {
        MediaPlayer.e0_2 playerTracksInfo = (MediaPlayer.e0_2) b;
        List tracks = (List) c;

        listener.onTracksChanged(playerTracksInfo.this$0, tracks);
    }

    /**
     * Tag 3: object must be a non-null Boolean, because unboxing null throws. The flag is stored
     * first, then the four first-launch overlay views are shown or hidden together. Any of the ids
     * missing from the view throws NullPointerException.
     */
    @Override
    public void onChanged(Object object) {
        FragmentHome fragmentFirstLaunch = (FragmentHome) b;
        View view = (View) c;
        boolean visible = (Boolean) object;

        int fragmentE = FragmentHome.e;
        Objects.requireNonNull(fragmentFirstLaunch);
        fragmentFirstLaunch.firstLaunch = visible;

        View blurFragment = view.findViewById(com.pelletra.supercleanerpro.R.id.blurFragment);
        View blurHeader = view.findViewById(com.pelletra.supercleanerpro.R.id.blurHeader);
        ImageView ivFinger = view.findViewById(com.pelletra.supercleanerpro.R.id.ivFinger);
        TextView tvFirstLaunch = view.findViewById(com.pelletra.supercleanerpro.R.id.tvFirstLaunch);

        final int visibility;

        if (visible) {
            visibility = View.VISIBLE;
        } else {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            visibility = View.GONE;
        }

        blurFragment.setVisibility(visibility);
        blurHeader.setVisibility(visibility);
        ivFinger.setVisibility(visibility);
        tvFirstLaunch.setVisibility(visibility);
    }

    /**
     * Tag 13: rebuilds parameters.infos from scratch on every call, so no entries from an earlier
     * call survive. The result holds exactly one entry per key, taken from the collector's
     * eventInfos.
     */
    @Override
    public void e(Object object, Flags state) {
        EventCollector wrapper = (EventCollector) b;
        com.google.android.exoplayer2.p_2 selectedWrapper = (com.google.android.exoplayer2.p_2) c;

        EventListener mappedTrackInfo = (EventListener) object;
        EventListener.Events parameters = (EventListener.Events) state;

        SparseArray<EventListener.EventInfo> src = wrapper.eventInfos;

        parameters.infos.clear();
        for (int i = 0; i < parameters.keys.size(); i++) {
            Preconditions.checkArgument(i >= 0 && i < parameters.keys.size());
            // keyAt walks keys in ascending order, so append keeps infos sorted.
            int groupIndex = parameters.keys.keyAt(i);

            // Every key must already have an entry in eventInfos; a missing one throws before
            // onEvents is called, leaving infos partly filled.
            parameters.infos.append(groupIndex, Objects.requireNonNull(src.get(groupIndex)));
        }

        mappedTrackInfo.onEvents();
    }

    /**
     * Tag 23. Ordinal 7 and any ordinal above 9 do nothing.
     */
    @Override
    public void f(WebPlayer.Event type, String path) {
        tv.superawesome.sdk.publisher.a_2 superAwesomeSDKPublisher = (tv.superawesome.sdk.publisher.a_2) b;
        Context context = (Context) c;

        int constant = tv.superawesome.sdk.publisher.a_2.o;
        Objects.requireNonNull(superAwesomeSDKPublisher);
        // events are told apart by their position in WebPlayer.Event
        switch (type.ordinal()) {
            // moatScript starts empty, so the _MOAT_ placeholder is still removed when tracking is
            // off, not allowed, or its call throws.
            case 0: {
                String moatScript = "";

                MoatEvents moatTracker = superAwesomeSDKPublisher.g.events;
                if (moatTracker != null) {
                    // The load event is sent before the page is built, whatever happens with
                    // tracking.
                    ServerEvent moatWorker = moatTracker.loadEvent;
                    if (moatWorker != null) {
                        moatWorker.send(null);
                    }
                }

                MoatModule awesomeMoat = superAwesomeSDKPublisher.g;
                WebView webView = superAwesomeSDKPublisher.h.getWebView();

                MoatWrapper moatInstance = awesomeMoat.wrapper;

                if (moatInstance != null) {
                    boolean isMoatInstanceOK = moatInstance.instance != null;
                    boolean isMoatAllowed = moatInstance.isAllowed();

                    if (isMoatInstanceOK && isMoatAllowed) {
                        try {
                            HashMap moatOptions = new HashMap<>();
                            moatOptions.put("advertiserId", "" + moatInstance.ad.advertiserId);
                            moatOptions.put("campaignId", "" + moatInstance.ad.campaignId);
                            moatOptions.put("lineItemId", "" + moatInstance.ad.lineItemId);
                            moatOptions.put("creativeId", "" + moatInstance.ad.creative.id);
                            moatOptions.put("app", "" + moatInstance.ad.app);
                            moatOptions.put("placementId", "" + moatInstance.ad.placementId);
                            moatOptions.put("publisherId", "" + moatInstance.ad.publisherId);

                            // The tracking method is found by name at runtime. A missing method, a
                            // failed call or a non-String result all land in the catch below, and a
                            // null result is kept out, so moatScript stays empty.
                            Method moatWrapperMethod = moatInstance.wrapperClass.getMethod("startMoatTrackingForDisplay", new Class[]{WebView.class, HashMap.class});
                            Object response = moatWrapperMethod.invoke(moatInstance.instance, webView, moatOptions);

                            MoatWrapper.Logger.debug("SuperAwesome-Moat-Module", "Called 'startMoatTrackingForDisplay' with response " + response);

                            moatScript = response == null ? "" : (String) response;
                        } catch (Exception e) {
                            // The logged message is the prefix followed by the exception message;
                            // the stack trace is printed as a side effect.
                            MoatWrapper.Logger.error("SuperAwesome-Moat-Module", d_2.a(e, e_2.a(e, "Could not call 'startMoatTrackingForDisplay' because ")));
                        }
                    } else {
                        MoatWrapper.Logger.error("SuperAwesome-Moat-Module", "Could not call 'startMoatTrackingForDisplay' because: Moat instance > " + isMoatInstanceOK + " | isMoatAllowed > " + isMoatAllowed);
                    }
                }

                // add moat script to HTML string and load in web view
                String content = superAwesomeSDKPublisher.d.creative.details.content.html;
                content = content.replace("_MOAT_", moatScript);

                // The started event goes out only when tracking returned a non-empty script.
                if (moatScript != null && !moatScript.isEmpty()) {
                    moatTracker = superAwesomeSDKPublisher.g.events;
                    if (moatTracker != null) {
                        ServerEvent moatWorker = moatTracker.moatStartedEvent;
                        if (moatWorker != null) {
                            moatWorker.send(null);
                        }
                    }
                }

                Log.d("SADefaults", "Full HTML is " + content);
                WebPlayer srvw = superAwesomeSDKPublisher.h;
                String baseUrl = superAwesomeSDKPublisher.d.creative.details.baseUrl;
                WebView wb = srvw.webView;
                if (wb != null) {
                    // The viewport and zero margins make the creative fill the web view.
                    String fullHTML = "<html><header><meta name='viewport' content='width=device-width'/><style>html, body, div { margin: 0px; padding: 0px; } html, body { width: 100%; height: 100%; }</style></header><body>_CONTENT_</body></html>";
                    fullHTML = fullHTML.replace("_CONTENT_", content);
                    Log.d("FULLHTML", fullHTML);
                    // baseUrl lets relative links inside the creative resolve. Loading runs
                    // asynchronously, so Web_Loaded below is reported once the load is queued, not
                    // when the page finishes.
                    wb.loadDataWithBaseURL(baseUrl, fullHTML, "text/html", "UTF-8", null);

                    WebPlayer.Listener srvwListener = srvw.listener;
                    if (srvwListener != null) {
                        srvwListener.f(WebPlayer.Event.Web_Loaded, null);
                    }
                }
                break;
            }
            // Viewability tracking starts before the listener hears adShown.
            case 1: {
                MoatModule awesomeMoat = superAwesomeSDKPublisher.g;
                l0_2 viewCallback = new l0_2(superAwesomeSDKPublisher);
                MoatTracker moatTracker = awesomeMoat.tracker;
                if (moatTracker != null) {
                    moatTracker.track(superAwesomeSDKPublisher, 1, viewCallback);
                }

                AdListener listener = superAwesomeSDKPublisher.e;
                if (listener != null) {
                    int placementId = superAwesomeSDKPublisher.d.placementId;
                    tv.superawesome.sdk.publisher.b_2 adShown = tv.superawesome.sdk.publisher.b_2.adShown;

                    listener.onEvent(placementId, adShown);
                } else {
                    // Without a listener the event is only logged, here and in the other listener
                    // branches.
                    Log.w("AwesomeAds", "Banner Ad listener not implemented. Event would have been adShown");
                }
                break;
            }
            case 2: {
                AdListener listener = superAwesomeSDKPublisher.e;
                if (listener != null) {
                    int placementId = superAwesomeSDKPublisher.d.placementId;
                    tv.superawesome.sdk.publisher.b_2 adFailedToShow = tv.superawesome.sdk.publisher.b_2.adFailedToShow;

                    listener.onEvent(placementId, adFailedToShow);
                } else {
                    Log.w("AwesomeAds", "Banner Ad listener not implemented. Event would have been adFailedToShow");
                }
                break;
            }
            case 3: {
                // A click with no path is ignored.
                if (path != null) {
                    new ClickTask(superAwesomeSDKPublisher, path).run();
                }
                break;
            }
            // Creates the badge button, sized 77 by 31 scaled by density; at density 2.0 that is
            // 154 by 62 px with a 4 px top padding. context must be an Activity or the cast
            // throws.
            case 4: {
                float density = Utils.scaleFactor((Activity) context);
                superAwesomeSDKPublisher.i = new ImageButton(context);
                superAwesomeSDKPublisher.i.setImageBitmap(Images.badge());
                superAwesomeSDKPublisher.i.setBackgroundColor(Color.TRANSPARENT);
                superAwesomeSDKPublisher.i.setScaleType(ImageView.ScaleType.FIT_XY);
                superAwesomeSDKPublisher.i.setPadding(0, (int) (2 * density), 0, 0);

                superAwesomeSDKPublisher.i.setLayoutParams(new ViewGroup.LayoutParams((int) (77 * density), (int) (31 * density)));

                // Any exception while reading showBadge hides the badge rather than failing the
                // event.
                try {
                    int moatVisibility = superAwesomeSDKPublisher.d.showBadge ? View.VISIBLE : View.GONE;
                    superAwesomeSDKPublisher.i.setVisibility(moatVisibility);
                } catch (Exception e) {
                    superAwesomeSDKPublisher.i.setVisibility(View.GONE);
                }
                superAwesomeSDKPublisher.i.setOnClickListener(new ActionClickListener(superAwesomeSDKPublisher, context));
                superAwesomeSDKPublisher.h.getHolder().addView(superAwesomeSDKPublisher.i);
                // The badge copies the web view's translation so both sit at the same offset.
                superAwesomeSDKPublisher.i.setTranslationX(superAwesomeSDKPublisher.h.getWebView().getTranslationX());
                superAwesomeSDKPublisher.i.setTranslationY(superAwesomeSDKPublisher.h.getWebView().getTranslationY());
                break;
            }
            case 5: {
                // Does nothing until case 4 has created the badge.
                if (superAwesomeSDKPublisher.h.getWebView() != null && superAwesomeSDKPublisher.i != null) {
                    superAwesomeSDKPublisher.i.setTranslationX(superAwesomeSDKPublisher.h.getWebView().getTranslationX());
                    superAwesomeSDKPublisher.i.setTranslationY(superAwesomeSDKPublisher.h.getWebView().getTranslationY());
                }
                break;
            }
            case 6: {
                AdListener listener = superAwesomeSDKPublisher.e;

                if (listener != null) {
                    int placementId = superAwesomeSDKPublisher.d.placementId;
                    tv.superawesome.sdk.publisher.b_2 adFailedToLoad = tv.superawesome.sdk.publisher.b_2.adFailedToLoad;

                    listener.onEvent(placementId, adFailedToLoad);
                } else {
                    Log.w("AwesomeAds", "Banner Ad listener not implemented. Event would have been adFailedToLoad");
                }
                break;
            }
            // Pause and resume only forward server events; a missing tracker or event is skipped.
            case 8: {
                MoatEvents moatTracker = superAwesomeSDKPublisher.g.events;
                if (moatTracker != null) {
                    ServerEvent moatWorkerImp = moatTracker.pauseEvent;
                    if (moatWorkerImp != null) {
                        moatWorkerImp.send(null);
                    }
                }
                break;
            }
            case 9: {
                MoatEvents moatTracker = superAwesomeSDKPublisher.g.events;
                if (moatTracker != null) {
                    ServerEvent moatWorkerImp = moatTracker.resumeEvent;
                    if (moatWorkerImp != null) {
                        moatWorkerImp.send(null);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Tag 22: success means a 200 or 302 response and isWinner both true. Any other code,
     * including other 2xx codes, reports false. A null callback hears nothing.
     */
    public void g(int responseCode, String responseStr, boolean isWinner) {
        ServerEvent event = (ServerEvent) b;
        ServerEvent.Listener impressionResponseCallback = (ServerEvent.Listener) c;

        // The request URL is logged only for events not marked silent.
        if (!event.silent) {
            String urlString = event.baseUrl() + event.endpoint() + "?" + Utils.encodeQuery(event.query());
            Log.d("SuperAwesome", isWinner + " | " + responseCode + " | " + urlString);
        }

        if ((responseCode == 200 || responseCode == 302) && isWinner) {
            if (impressionResponseCallback != null) {
                impressionResponseCallback.onResult(true);
            }
        } else {
            if (impressionResponseCallback != null) {
                impressionResponseCallback.onResult(false);
            }
        }
    }

    /**
     * Tag 2: cleans the entries in order, then opens the result screen and finishes the
     * activity (an empty list only opens the result).
     */
    @Override
    public void onStop() {
        JunkFileActivity activity = (JunkFileActivity) b;
        List toDelete = (List) c;

        int constant = JunkFileActivity.REQUEST_CODE;
        Objects.requireNonNull(activity);
        for (int i = 0; i <= toDelete.size(); i++) {
            // the position after the last entry opens the result screen
            if (i == toDelete.size()) {
                Log.d("!!!BA", "Open screen result JFA");
                activity.openResult(CleanResultHolder.FeatureType.JUNK_FILES,
                        activity.getIntent().getBooleanExtra("FIRST_FEATURE", false));
                activity.finish();
            } else {
                JunkEntry junkEntry = (JunkEntry) toDelete.get(i);
                // Type 1 entries clear a package cache; every other type is deleted as a file
                // path.
                if (junkEntry.type == 1) {
                    PackageManager packageManager =
                            activity.getPackageManager();
                    Method localMethod = null;
                    try {
                        // freeStorage is looked up on the runtime class of the package manager.
                        // Only the three listed exceptions are caught and printed, and after any
                        // of them the loop goes on to the next entry.
                        localMethod =
                                activity.getPackageManager()
                                        .getClass()
                                        .getMethod(
                                                "freeStorage",
                                                String.class, long.class,
                                                android.content.IntentSender.class);
                        localMethod.invoke(packageManager, junkEntry.packageName, 0L, null);
                    } catch (NoSuchMethodException
                            | IllegalAccessException
                            | InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    // Records when this package's cache was cleaned, in epoch milliseconds, even
                    // if the reflective call failed with one of the caught exceptions.
                    AppPreferences.preferences
                            .edit()
                            .putLong(
                                    Intrinsics.stringPlus("package clean cache_",
                                            junkEntry.packageName),
                                    System.currentTimeMillis())
                            .apply();
                } else {
                    // Deletion is tried in three steps: the plain path, then the canonical path
                    // with links resolved, then an app-private file of the same name. Each step
                    // runs only if the file still exists, and an IOException stops the chain
                    // silently.
                    File file = new File(junkEntry.path);
                    file.delete();
                    if (file.exists()) {
                        try {
                            file.getCanonicalFile().delete();
                            if (file.exists()) {
                                activity.deleteFile(file.getName());
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Tag 15: baseAd is told first, then the adapter reports the ad shown and resumes auto
     * refresh, in that order.
     */
    @Override
    public void onVisibilityChanged() {
        InlineAdAdapter inlineAdAdapter = (InlineAdAdapter) b;
        BaseAd baseAd = (BaseAd) c;

        Objects.requireNonNull(inlineAdAdapter);

        baseAd.e();
        inlineAdAdapter.onAdShown();
        inlineAdAdapter.onAdResumeAutoRefresh();
    }

    /**
     * Tag 14: records the fetch outcome under the metadata lock. Success stores status -1 and the
     * time from date; FirebaseRemoteConfigFetchThrottledException stores 2; any other exception stores 1. A failure with no
     * exception writes nothing. The fetch time changes only on success.
     */
    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) b;
        Date date = (Date) c;

        int[] intervals = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        Objects.requireNonNull(fetchHandler);
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = fetchHandler.frcMetadata;
            synchronized (metadata.frcInfoLock) {
                metadata.frcMetadata
                        .edit()
                        .putInt(
                                "last_fetch_status", -1)
                        .putLong(
                                "last_fetch_time_in_millis",
                                (long) date.getTime())
                        .apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata
                                .edit()
                                .putInt(
                                        "last_fetch_status", 2)
                                .apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata
                                .edit()
                                .putInt(
                                        "last_fetch_status", 1)
                                .apply();
                    }
                }
            }
        }
        // The same task is returned, so the chain continues with the original result or failure.
        return task;
    }

    /**
     * Tag 25 is the only tag that reaches the default branch of a().
     */
    public c_2(Uri uri, Context browserContext) {
        this.a = 25;
        this.b = uri;
        this.c = browserContext;
    }

    public c_2(MediaPlayer.e0_2 playerCallback, List list) {
        this.a = 1;
        this.b = playerCallback;
        this.c = list;
    }

    public c_2(m_2 adapter, List list) {
        this.a = 0;
        this.b = adapter;
        this.c = list;
    }

    public c_2(JunkFileActivity junkFileActivity, List list) {
        this.a = 2;
        this.b = junkFileActivity;
        this.c = list;
    }

    public c_2(FragmentHome fragmentHome, View view) {
        this.a = 3;
        this.b = fragmentHome;
        this.c = view;
    }

    public c_2(BannerOptions bannerOptions, Activity activity) {
        this.a = 4;
        this.b = bannerOptions;
        this.c = activity;
    }

    public c_2(BannerView bannerView, View view) {
        this.a = 5;
        this.b = bannerView;
        this.c = view;
    }

    public c_2(BannerView bannerView, MediationRequest mediationRequest) {
        this.a = 6;
        this.b = bannerView;
        this.c = mediationRequest;
    }

    /**
     * Tags 7, 11 and 12 all keep a WaterfallAuditResult and are told apart only by tag in
     * onComplete.
     */
    public c_2(h9_2 source, WaterfallAuditResult auditResult) {
        this.a = 7;
        this.b = source;
        this.c = auditResult;
    }

    public c_2(k7_2 source, m2_2.d_2 request) {
        this.a = 8;
        this.b = source;
        this.c = request;
    }

    public c_2(MediationManager mediationManager, Pair pair) {
        this.a = 9;
        this.b = mediationManager;
        this.c = pair;
    }

    public c_2(MediationManager mediationManager, Constants.AdType adType) {
        this.a = 10;
        this.b = mediationManager;
        this.c = adType;
    }

    public c_2(s2_2 source, WaterfallAuditResult auditResult) {
        this.a = 11;
        this.b = source;
        this.c = auditResult;
    }

    public c_2(PlacementsHandler placementsHandler, WaterfallAuditResult auditResult) {
        this.a = 12;
        this.b = placementsHandler;
        this.c = auditResult;
    }

    public c_2(com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler, Date date) {
        this.a = 14;
        this.b = fetchHandler;
        this.c = date;
    }

    public c_2(InlineAdAdapter inlineAdAdapter, BaseAd baseAd) {
        this.a = 15;
        this.b = inlineAdAdapter;
        this.c = baseAd;
    }

    public c_2(al source, fk target) {
        this.a = 16;
        this.b = source;
        this.c = target;
    }

    public c_2(at source, cr request) {
        this.a = 17;
        this.b = source;
        this.c = request;
    }

    public c_2(au source, cr request) {
        this.a = 18;
        this.b = source;
        this.c = request;
    }

    public c_2(ev source, String string) {
        this.a = 19;
        this.b = source;
        this.c = string;
    }

    public c_2(NativeAdLoader nativeAdLoader, com.my.target.b_2 request) {
        this.a = 20;
        this.b = nativeAdLoader;
        this.c = request;
    }

    public c_2(NativeBannerAdLoader nativeBannerAdLoader, com.my.target.b_2 request) {
        this.a = 21;
        this.b = nativeBannerAdLoader;
        this.c = request;
    }

    public c_2(ServerEvent event, ServerEvent.Listener listener) {
        this.a = 22;
        this.b = event;
        this.c = listener;
    }

    /**
     * Tag 13 is set out of declaration order; the value matters, not the position.
     */
    public c_2(EventCollector collector, com.google.android.exoplayer2.p_2 player) {
        this.a = 13;
        this.b = collector;
        this.c = player;
    }

    public c_2(tv.superawesome.sdk.publisher.a_2 publisher, Context context) {
        this.a = 23;
        this.b = publisher;
        this.c = context;
    }

    public c_2(tv.superawesome.sdk.publisher.a_2 publisher, String string) {
        this.a = 24;
        this.b = publisher;
        this.c = string;
    }

    /**
     * Tag 10: object must be a non-null Integer, or unboxing throws.
     */
    @Override
    public Object a_7(Object object) {
        return MediationManager.a((MediationManager) b, (Constants.AdType) c, ((Integer) object).intValue());
    }

    /**
     * Tag 4: shows the banner with the given options in the stored activity.
     */
    @Override
    public void a_6(Object object) {
        Banner.a((BannerOptions) b, (Activity) c, (Integer) object);
    }

    /**
     * Tag 16.
     */
    @Override
    public void onClose() {
        al.a((al) b, (fk) c);
    }

    /**
     * Tags 6, 7, 8, 9 and 11 each have a case. Every other tag, meant to be 12, is routed to
     * PlacementsHandler, so a wrong tag fails there with a cast error.
     */
    @Override
    public void onComplete(Object object, Throwable error) {
        switch (a) {
            case 6:
                BannerView.h((BannerView) b, (MediationRequest) c, (DisplayResult) object, error);
                return;
            case 7:
                h9_2.a((h9_2) b, (WaterfallAuditResult) c, (NetworkResult) object, error);
                return;
            case 8:
                k7_2.a((k7_2) b, (m2_2.d_2) c, (Boolean) object, error);
                return;
            case 9:
                MediationManager.a((MediationManager) b, (Pair) c, (WaterfallAuditResult) object, error);
                return;
            case 11:
                s2_2.a((s2_2) b, (WaterfallAuditResult) c, (Boolean) object, error);
                return;
            default:
                PlacementsHandler.a((PlacementsHandler) b, (WaterfallAuditResult) c, (WaterfallAuditResult) object, error);
                return;
        }
    }

    /**
     * Tag 19.
     */
    @Override
    public void onLayout() {
        ev.a((ev) b, (String) c);
    }

    /**
     * Tags 17, 18 and 20 each have a case; every other tag, meant to be 21, goes to
     * NativeBannerAdLoader.
     */
    @Override
    public void onResult(cn result, String message) {
        switch (a) {
            case 17:
                at.a((at) b, (cr) c, (co) result, message);
                return;
            case 18:
                au.a((au) b, (cr) c, (cp) result, message);
                return;
            case 20:
                NativeAdLoader.a((NativeAdLoader) b, (com.my.target.b_2) c, (cs) result, message);
                return;
            default:
                NativeBannerAdLoader.a((NativeBannerAdLoader) b, (com.my.target.b_2) c, (cs) result, message);
                return;
        }
    }

    /**
     * Tag 5: passes the new width and height with the stored view.
     */
    @Override // com.fyber.fairbid.common.banner.BannerWrapper.OnSizeChangeListener
    public void onSizeChange(int i, int i2) {
        BannerView.b((BannerView) b, (View) c, i, i2);
    }
}
