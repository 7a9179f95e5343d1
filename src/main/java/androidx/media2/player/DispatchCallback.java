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
import model.JunkEntry;
import moat.MoatEvents;
import moat.MoatModule;
import moat.MoatTracker;
import moat.MoatWrapper;
import tasks.ClickTask;
import tools.Images;
import tools.Utils;
import app.listeners.ActionClickListener;
import webplayer.WebPlayer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import tv.superawesome.lib.sabumperpage.SABumperPage;

/**
 * One callback object for many unrelated interfaces. Each constructor sets the tag and stores
 * two values in target and argument. Each method casts them to the types its own constructor stored, so
 * calling a method on an instance built by a different constructor throws ClassCastException.
 */
public final class DispatchCallback implements m_2.j_2, MediaPlayer.j0_2, StopListener, androidx.lifecycle.Observer, com.fyber.fairbid.k0_2,
        BannerWrapper.OnSizeChangeListener, SettableFuture.Listener, com.fyber.fairbid.l0_2, ListenerGroup.Callback, Continuation,
        com.mopub.mobileads.b_2.d_2, fu.a_2, com.my.target.f_2.b_2, com.my.target.i_2.b_2, fr.d_2,
        com.my.target.s_2.b_2, WebPlayer.Listener, SABumperPage.a_2 {
    /**
     * The tag is set only by the constructors, and each of 0 to 25 is used exactly once. Only a(),
     * onComplete() and onResult() read it; every other method assumes its one matching
     * constructor.
     */
    public final int tag;
    public final Object target;
    public final Object argument;

    /**
     * Tag 24 hands the stored string to the publisher. Every other tag, which in practice is 25,
     * treats target as a Uri and argument as a Context and opens the Uri with ACTION_VIEW.
     */
    @Override
    public void a() {
        switch (tag) {
            case 24:
                tv.superawesome.sdk.publisher.a_2 publisher = (tv.superawesome.sdk.publisher.a_2) target;
                String link = (String) this.argument;

                int constant = tv.superawesome.sdk.publisher.a_2.o;
                publisher.a(link);

                return;
            default:
                Uri uri = (Uri) this.target;
                Context browserContext = (Context) argument;

                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so argument is expected to be an Activity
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
        m_2 adapter = (m_2) target;
        List tracks = (List) argument;

        Objects.requireNonNull(adapter);
        ((m0_2.b_2) listener).g(adapter, tracks);
    }

    /**
     * Tag 1: reports the track list against the player that owns the stored tracks info.
     */
    @Override
    public void c(SessionPlayer.a_2 listener) {
        MediaPlayer.e0_2 playerTracksInfo = (MediaPlayer.e0_2) target;
        List tracks = (List) argument;

        listener.onTracksChanged(playerTracksInfo.this$0, tracks);
    }

    /**
     * Tag 3: object must be a non-null Boolean, because unboxing null throws. The flag is stored
     * first, then the four first-launch overlay views are shown or hidden together. Any of the ids
     * missing from the view throws NullPointerException.
     */
    @Override
    public void onChanged(Object object) {
        FragmentHome fragmentFirstLaunch = (FragmentHome) target;
        View view = (View) argument;
        boolean visible = (Boolean) object;

        int marker = FragmentHome.FIRST_LAUNCH_MARKER;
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
     * Tag 13: rebuilds events.infos from scratch on every call, so no entries from an earlier
     * call survive. The result holds exactly one entry per key, taken from the collector's
     * eventInfos.
     */
    @Override
    public void e(Object object, Flags state) {
        EventCollector collector = (EventCollector) target;
        com.google.android.exoplayer2.p_2 player = (com.google.android.exoplayer2.p_2) argument;

        EventListener listener = (EventListener) object;
        EventListener.Events events = (EventListener.Events) state;

        SparseArray<EventListener.EventInfo> eventInfos = collector.eventInfos;

        events.infos.clear();
        for (int i = 0; i < events.keys.size(); i++) {
            Preconditions.checkArgument(i >= 0 && i < events.keys.size());
            // keyAt walks keys in ascending order, so append keeps infos sorted.
            int key = events.keys.keyAt(i);

            // Every key must already have an entry in eventInfos; a missing one throws before
            // onEvents is called, leaving infos partly filled.
            events.infos.append(key, Objects.requireNonNull(eventInfos.get(key)));
        }

        listener.onEvents();
    }

    /**
     * Tag 23. Ordinal 7 and any ordinal above 9 do nothing.
     */
    @Override
    public void f(WebPlayer.Event type, String path) {
        tv.superawesome.sdk.publisher.a_2 superAwesomeSDKPublisher = (tv.superawesome.sdk.publisher.a_2) target;
        Context context = (Context) argument;

        int constant = tv.superawesome.sdk.publisher.a_2.o;
        Objects.requireNonNull(superAwesomeSDKPublisher);
        // events are told apart by their position in WebPlayer.Event
        switch (type.ordinal()) {
            // moatScript starts empty, so the _MOAT_ placeholder is still removed when tracking is
            // off, not allowed, or its call throws.
            case 0: {
                String moatScript = "";

                MoatEvents moatEvents = superAwesomeSDKPublisher.g.events;
                if (moatEvents != null) {
                    // The load event is sent before the page is built, whatever happens with
                    // tracking.
                    ServerEvent serverEvent = moatEvents.loadEvent;
                    if (serverEvent != null) {
                        serverEvent.send(null);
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
                            MoatWrapper.Logger.error("SuperAwesome-Moat-Module", ErrorMessageEnd.finish(e, ErrorMessageStart.start(e, "Could not call 'startMoatTrackingForDisplay' because ")));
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
                    moatEvents = superAwesomeSDKPublisher.g.events;
                    if (moatEvents != null) {
                        ServerEvent serverEvent = moatEvents.moatStartedEvent;
                        if (serverEvent != null) {
                            serverEvent.send(null);
                        }
                    }
                }

                Log.d("SADefaults", "Full HTML is " + content);
                WebPlayer webPlayer = superAwesomeSDKPublisher.h;
                String baseUrl = superAwesomeSDKPublisher.d.creative.details.baseUrl;
                WebView playerWebView = webPlayer.webView;
                if (playerWebView != null) {
                    // The viewport and zero margins make the creative fill the web view.
                    String fullHTML = "<html><header><meta name='viewport' content='width=device-width'/><style>html, body, div { margin: 0px; padding: 0px; } html, body { width: 100%; height: 100%; }</style></header><body>_CONTENT_</body></html>";
                    fullHTML = fullHTML.replace("_CONTENT_", content);
                    Log.d("FULLHTML", fullHTML);
                    // baseUrl lets relative links inside the creative resolve. Loading runs
                    // asynchronously, so Web_Loaded below is reported once the load is queued, not
                    // when the page finishes.
                    playerWebView.loadDataWithBaseURL(baseUrl, fullHTML, "text/html", "UTF-8", null);

                    WebPlayer.Listener webPlayerListener = webPlayer.listener;
                    if (webPlayerListener != null) {
                        webPlayerListener.f(WebPlayer.Event.Web_Loaded, null);
                    }
                }
                break;
            }
            // Viewability tracking starts before the listener hears adShown.
            case 1: {
                MoatModule awesomeMoat = superAwesomeSDKPublisher.g;
                OwnerAppsCallback viewCallback = new OwnerAppsCallback(superAwesomeSDKPublisher);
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
                    int badgeVisibility = superAwesomeSDKPublisher.d.showBadge ? View.VISIBLE : View.GONE;
                    superAwesomeSDKPublisher.i.setVisibility(badgeVisibility);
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
                MoatEvents moatEvents = superAwesomeSDKPublisher.g.events;
                if (moatEvents != null) {
                    ServerEvent serverEvent = moatEvents.pauseEvent;
                    if (serverEvent != null) {
                        serverEvent.send(null);
                    }
                }
                break;
            }
            case 9: {
                MoatEvents moatEvents = superAwesomeSDKPublisher.g.events;
                if (moatEvents != null) {
                    ServerEvent serverEvent = moatEvents.resumeEvent;
                    if (serverEvent != null) {
                        serverEvent.send(null);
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
    public void onServerResponse(int responseCode, String responseStr, boolean isWinner) {
        ServerEvent event = (ServerEvent) target;
        ServerEvent.Listener impressionResponseCallback = (ServerEvent.Listener) argument;

        // The request URL is logged only for events not marked silent.
        if (!event.silent) {
            String urlString = event.baseUrl() + event.endpoint() + "?" + Utils.encodeQuery(event.query());
            Log.d("SuperAwesome", isWinner + " | " + responseCode + " | " + urlString);
        }

        if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) && isWinner) {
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
        JunkFileActivity activity = (JunkFileActivity) target;
        List toDelete = (List) argument;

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
                // Cache entries clear a package cache; every other type is deleted as a file
                // path.
                if (junkEntry.type == JunkEntry.TYPE_CACHE) {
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
        InlineAdAdapter inlineAdAdapter = (InlineAdAdapter) target;
        BaseAd baseAd = (BaseAd) argument;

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
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) target;
        Date date = (Date) argument;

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
    public DispatchCallback(Uri uri, Context browserContext) {
        this.tag = 25;
        this.target = uri;
        this.argument = browserContext;
    }

    public DispatchCallback(MediaPlayer.e0_2 playerCallback, List list) {
        this.tag = 1;
        this.target = playerCallback;
        this.argument = list;
    }

    public DispatchCallback(m_2 adapter, List list) {
        this.tag = 0;
        this.target = adapter;
        this.argument = list;
    }

    public DispatchCallback(JunkFileActivity junkFileActivity, List list) {
        this.tag = 2;
        this.target = junkFileActivity;
        this.argument = list;
    }

    public DispatchCallback(FragmentHome fragmentHome, View view) {
        this.tag = 3;
        this.target = fragmentHome;
        this.argument = view;
    }

    public DispatchCallback(BannerOptions bannerOptions, Activity activity) {
        this.tag = 4;
        this.target = bannerOptions;
        this.argument = activity;
    }

    public DispatchCallback(BannerView bannerView, View view) {
        this.tag = 5;
        this.target = bannerView;
        this.argument = view;
    }

    public DispatchCallback(BannerView bannerView, MediationRequest mediationRequest) {
        this.tag = 6;
        this.target = bannerView;
        this.argument = mediationRequest;
    }

    /**
     * Tags 7, 11 and 12 all keep a WaterfallAuditResult and are told apart only by tag in
     * onComplete.
     */
    public DispatchCallback(h9_2 source, WaterfallAuditResult auditResult) {
        this.tag = 7;
        this.target = source;
        this.argument = auditResult;
    }

    public DispatchCallback(k7_2 source, m2_2.d_2 request) {
        this.tag = 8;
        this.target = source;
        this.argument = request;
    }

    public DispatchCallback(MediationManager mediationManager, Pair pair) {
        this.tag = 9;
        this.target = mediationManager;
        this.argument = pair;
    }

    public DispatchCallback(MediationManager mediationManager, Constants.AdType adType) {
        this.tag = 10;
        this.target = mediationManager;
        this.argument = adType;
    }

    public DispatchCallback(s2_2 source, WaterfallAuditResult auditResult) {
        this.tag = 11;
        this.target = source;
        this.argument = auditResult;
    }

    public DispatchCallback(PlacementsHandler placementsHandler, WaterfallAuditResult auditResult) {
        this.tag = 12;
        this.target = placementsHandler;
        this.argument = auditResult;
    }

    public DispatchCallback(com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler, Date date) {
        this.tag = 14;
        this.target = fetchHandler;
        this.argument = date;
    }

    public DispatchCallback(InlineAdAdapter inlineAdAdapter, BaseAd baseAd) {
        this.tag = 15;
        this.target = inlineAdAdapter;
        this.argument = baseAd;
    }

    public DispatchCallback(al source, fk target) {
        this.tag = 16;
        this.target = source;
        this.argument = target;
    }

    public DispatchCallback(at source, cr request) {
        this.tag = 17;
        this.target = source;
        this.argument = request;
    }

    public DispatchCallback(au source, cr request) {
        this.tag = 18;
        this.target = source;
        this.argument = request;
    }

    public DispatchCallback(ev source, String string) {
        this.tag = 19;
        this.target = source;
        this.argument = string;
    }

    public DispatchCallback(NativeAdLoader nativeAdLoader, com.my.target.b_2 request) {
        this.tag = 20;
        this.target = nativeAdLoader;
        this.argument = request;
    }

    public DispatchCallback(NativeBannerAdLoader nativeBannerAdLoader, com.my.target.b_2 request) {
        this.tag = 21;
        this.target = nativeBannerAdLoader;
        this.argument = request;
    }

    public DispatchCallback(ServerEvent event, ServerEvent.Listener listener) {
        this.tag = 22;
        this.target = event;
        this.argument = listener;
    }

    /**
     * Tag 13 is set out of declaration order; the value matters, not the position.
     */
    public DispatchCallback(EventCollector collector, com.google.android.exoplayer2.p_2 player) {
        this.tag = 13;
        this.target = collector;
        this.argument = player;
    }

    public DispatchCallback(tv.superawesome.sdk.publisher.a_2 publisher, Context context) {
        this.tag = 23;
        this.target = publisher;
        this.argument = context;
    }

    public DispatchCallback(tv.superawesome.sdk.publisher.a_2 publisher, String string) {
        this.tag = 24;
        this.target = publisher;
        this.argument = string;
    }

    /**
     * Tag 10: object must be a non-null Integer, or unboxing throws.
     */
    @Override
    public Object a_7(Object object) {
        return MediationManager.a((MediationManager) target, (Constants.AdType) argument, ((Integer) object).intValue());
    }

    /**
     * Tag 4: shows the banner with the given options in the stored activity.
     */
    @Override
    public void a_6(Object object) {
        Banner.a((BannerOptions) target, (Activity) argument, (Integer) object);
    }

    /**
     * Tag 16.
     */
    @Override
    public void onClose() {
        al.a((al) target, (fk) argument);
    }

    /**
     * Tags 6, 7, 8, 9 and 11 each have a case. Every other tag, meant to be 12, is routed to
     * PlacementsHandler, so a wrong tag fails there with a cast error.
     */
    @Override
    public void onComplete(Object object, Throwable error) {
        switch (tag) {
            case 6:
                BannerView.h((BannerView) target, (MediationRequest) argument, (DisplayResult) object, error);
                return;
            case 7:
                h9_2.a((h9_2) target, (WaterfallAuditResult) argument, (NetworkResult) object, error);
                return;
            case 8:
                k7_2.a((k7_2) target, (m2_2.d_2) argument, (Boolean) object, error);
                return;
            case 9:
                MediationManager.a((MediationManager) target, (Pair) argument, (WaterfallAuditResult) object, error);
                return;
            case 11:
                s2_2.a((s2_2) target, (WaterfallAuditResult) argument, (Boolean) object, error);
                return;
            default:
                PlacementsHandler.a((PlacementsHandler) target, (WaterfallAuditResult) argument, (WaterfallAuditResult) object, error);
                return;
        }
    }

    /**
     * Tag 19.
     */
    @Override
    public void onLayout() {
        ev.a((ev) target, (String) argument);
    }

    /**
     * Tags 17, 18 and 20 each have a case; every other tag, meant to be 21, goes to
     * NativeBannerAdLoader.
     */
    @Override
    public void onResult(cn result, String message) {
        switch (tag) {
            case 17:
                at.a((at) target, (cr) argument, (co) result, message);
                return;
            case 18:
                au.a((au) target, (cr) argument, (cp) result, message);
                return;
            case 20:
                NativeAdLoader.a((NativeAdLoader) target, (com.my.target.b_2) argument, (cs) result, message);
                return;
            default:
                NativeBannerAdLoader.a((NativeBannerAdLoader) target, (com.my.target.b_2) argument, (cs) result, message);
                return;
        }
    }

    /**
     * Tag 5: passes the new width and height with the stored view.
     */
    @Override // com.fyber.fairbid.common.banner.BannerWrapper.OnSizeChangeListener
    public void onSizeChange(int width, int height) {
        BannerView.b((BannerView) target, (View) argument, width, height);
    }
}
