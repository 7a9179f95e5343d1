/*
 * Runs one deferred action picked by an opcode that each constructor fixes, together with a target
 * and an argument kept as plain Objects. run() switches on the opcode and casts target and
 * argument back to the types that constructor took. It then either does the work inline or passes
 * both to one static method. The inline branches do these jobs: build user and system app groups
 * for AppManagerActivity, finish a game boost, apply player updates, relay renderer messages,
 * count down codec flushes, apply seek information and start URI loads. The three fields are final
 * and set once, so an instance can be posted to a handler or executor and run later, and each run
 * repeats the same action.
 */
package com.pelletra.supercleanerpro.screen.appManager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.fyber.fairbid.a7_2;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.b7_2;
import com.fyber.fairbid.c4_2;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.e7_2;
import com.fyber.fairbid.f0_2;
import com.fyber.fairbid.f3_2;
import com.fyber.fairbid.f6_2;
import com.fyber.fairbid.h9_2;
import com.fyber.fairbid.i6_2;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.m2_2;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.n2_2;
import com.fyber.fairbid.o3_2;
import com.fyber.fairbid.s7_2;
import com.fyber.fairbid.v6_2;
import com.fyber.fairbid.w3_2;
import com.fyber.fairbid.x6_2;
import com.fyber.fairbid.z3_2;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.source.m_2;
import com.google.android.exoplayer2.source.n_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.gms.ads.AdRequest;

import ads.interstitial.AdManager;

import boost.BoostFinishAction;

import codec.CodecCallback;

import extractor.SeekInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import loader.UriLoader;

import model.AppGroup;

import playback.PlaybackError;
import playback.TimelineGroup;

import renderer.RendererListener;

import androidx.core.util.Preconditions;

import tasks.Job;

import app.util.AppUtils;
import app.util.CleanResultHolder;

/**
 * Runnable that performs one of several deferred actions, selected by the opcode set in its constructor.
 */
public final class DispatchRunnable implements Runnable {
  /**
   * Set by the constructor and never changed; the constructors set only the values 0 through 29,
   * and 29 is handled by the default branch of run().
   */
  public final int opcode;
  /**
   * Receiver of the action, kept as Object; run() casts it back to the type the matching
   * constructor took, so a target of the wrong type would fail there with ClassCastException.
   */
  public final Object target;
  /**
   * Data for the action, cast in run() the same way as target; depending on the opcode it holds a
   * list, a string, a future, an activity, an exception or a player update.
   */
  public final Object argument;

  /**
   * Each branch returns once its action is done; exceptions from a delegate reach the caller of
   * run(), except in the codec branch, which stores them on the callback.
   */
  @Override
  public void run() {
    switch (this.opcode){
      case 0: {
        AppManagerActivity activity = (AppManagerActivity) target;
        List applicationInfos = (List) argument;
        // A missing activity fails here with NullPointerException before any view or list work.
        Objects.requireNonNull(activity);
        // An empty list skips building the groups but still falls through to hide the progress bar
        // below.
        if (applicationInfos.size() != 0) {
          AppGroup userGroupModel = new AppGroup();
          userGroupModel.title = activity.getString(R.string.user_app);
          userGroupModel.type = 0;
          int userApps = 0;
          ArrayList<ApplicationInfo> userAppInfos = new ArrayList<>();
          for (int i = 0; i < applicationInfos.size(); i++) {
            ApplicationInfo applicationInfo = (ApplicationInfo) applicationInfos.get(i);
            // Neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP, excluding this app's own package.
            if (!applicationInfo.packageName.equals(activity.getPackageName())
                    && AppUtils.isNonSystemApp(applicationInfo)) {
              userApps++;
              userAppInfos.add(applicationInfo);
            }
          }
          userGroupModel.apps = userAppInfos;
          userGroupModel.count = userApps;
          // Groups are appended and the list is never cleared, so each run adds a user group and
          // then a system group after whatever appGroups already holds.
          activity.appGroups.add(userGroupModel);
          AppGroup systemGroupModel = new AppGroup();
          systemGroupModel.title = activity.getString(R.string.system_app);
          systemGroupModel.type = 1;
          int systemApps = 0;
          ArrayList<ApplicationInfo> systemAppInfos = new ArrayList<>();
          for (int i = 0; i < applicationInfos.size(); i++) {
            ApplicationInfo applicationInfo = (ApplicationInfo) applicationInfos.get(i);
            // The same test as the user loop, negated, so each app lands in one group.
            if (!AppUtils.isNonSystemApp(applicationInfo)) {
              systemApps++;
              systemAppInfos.add(applicationInfo);
            }
          }
          systemGroupModel.apps = systemAppInfos;
          systemGroupModel.count = systemApps;
          activity.appGroups.add(systemGroupModel);
          // The refresh comes after both groups are added, so the adapter picks them up in one
          // pass.
          activity.adapter.notifyDataSetChanged();
          // Group 0 is toggled: collapsed with animation if it is open, expanded if it is closed.
          boolean expanded = activity.mRecyclerView.isGroupExpanded(0);
          if (expanded) {
            activity.mRecyclerView.collapseGroupAnimated(0);
          } else {
            activity.mRecyclerView.expandGroupAnimated(0);
          }
        }
        // Also reached when the list is empty, so the spinner is hidden whether or not any groups
        // were built.
        activity.mGoogleProgressBar.setVisibility(View.GONE);
        return;
      }
      case 1: {
        GameBoostActivity boostActivity = (GameBoostActivity) target;
        String packageName = (String) argument;
        // The boost animation is hidden and the rocket animation cleared before AdManager.show is
        // called, which receives the activity and the boosted package name wrapped in
        // BoostFinishAction.
        boostActivity.llAnimationBoost.setVisibility(View.GONE);
        boostActivity.imRocketBoost.clearAnimation();
        AdManager.show(boostActivity, new BoostFinishAction(boostActivity, packageName), false);
        return;
      }
      case 2: {
        MainActivity mainActivity = (MainActivity) target;
        CleanResultHolder.FeatureType featureType = (CleanResultHolder.FeatureType) argument;
        mainActivity.launchFunction(featureType);
        return;
      }
      case 3: {
        // Cases 3 to 21 each pass target and argument, cast to the types their constructor took,
        // directly to one static method and do nothing else.
        a7_2.a((a7_2) target, (x6_2) argument);
        return;
      }
      case 4: {
        a7_2.a((a7_2) target, (AdDisplay) argument);
        return;
      }
      case 5: {
        BannerView.f((BannerView) target, (BannerError) argument);
        return;
      }
      case 6: {
        c4_2.a((c4_2) target, (Activity) argument);
        return;
      }
      case 7: {
        AdDisplay.a((ContextReference) target, (ContextReference.a_2) argument);
        return;
      }
      case 8: {
        f0_2.a((f0_2) target, (Activity) argument);
        return;
      }
      case 9: {
        f3_2.c_2.a((f3_2.c_2) target, (SettableFuture) argument);
        return;
      }
      case 10: {
        f3_2.c_2.b((f3_2.c_2) target, (String) argument);
        return;
      }
      case 11: {
        f6_2.a((TTFullScreenVideoAd) target, (Activity) argument);
        return;
      }
      case 12: {
        h9_2.c((h9_2) target, (SettableFuture) argument);
        return;
      }
      case 13: {
        i6_2.a((TTRewardVideoAd) target, (Activity) argument);
        return;
      }
      case 14: {
        MediationManager.a((MediationManager) target, (Context) argument);
        return;
      }
      case 15: {
        AdapterPool.b((AdapterPool) target, (s7_2) argument);
        return;
      }
      case 16: {
        n2_2.b((n2_2) target, (m2_2.a_2) argument);
        return;
      }
      case 17: {
        o3_2.d_2.a((o3_2.d_2) target, (Activity) argument);
        return;
      }
      case 18: {
        v6_2.a((e7_2) target, (SettableFuture) argument);
        return;
      }
      case 19: {
        v6_2.a((b7_2) target, (SettableFuture) argument);
        return;
      }
      case 20: {
        w3_2.a((w3_2) target, (AdRequest.Builder) argument);
        return;
      }
      case 21: {
        z3_2.a((z3_2) target, (Activity) argument);
        return;
      }
      case 22: {
        h_2 player = (h_2) target;
        j_2.d_2 playbackInfoUpdate = (j_2.d_2) argument;
        // Subtracts the update's c from the player's q and keeps the result; with q 3 and c 1 the
        // result is 2, so only r, s and t change before the early return, while q 1 and c 1 reach
        // zero and the rest runs.
        int pendingOperationAcks = player.q -= playbackInfoUpdate.c;
        if (playbackInfoUpdate.d) {
          player.r = true;
          player.s = playbackInfoUpdate.e;
        }
        if (playbackInfoUpdate.f) {
          player.t = playbackInfoUpdate.g;
        }
        if (pendingOperationAcks != 0) {
          return;
        }
        w_2 timeline = playbackInfoUpdate.b.a;
        if (!player.v.a.p() && timeline.p()) {
          player.w = -1;
          player.x = 0L;
        }
        // Each entry of j gets the timeline at the same index, so the TimelineGroup must hold
        // exactly as many timelines as j has entries; otherwise checkState throws
        // IllegalStateException before anything is assigned.
        if (!timeline.p()) {
          List timelines = Arrays.asList(((TimelineGroup) timeline).timelines);
          Preconditions.checkState(timelines.size() == player.j.size());
          for (int i = 0; i < timelines.size(); i++) {
            player.j.get(i).b = (w_2) timelines.get(i);
          }
        }
        // r is read and then cleared, so a flag set by earlier updates is consumed by the first
        // update that brings q to zero and does not carry over to the next one.
        boolean positionDiscontinuity = player.r;
        player.r = false;
        player.s(playbackInfoUpdate.b, positionDiscontinuity, player.s, 1, player.t, false);
        return;
      }
      case 23: {
        j_2 exoPlayerImplInternal = (j_2) target;
        q_2 message = (q_2) argument;
        // A null target fails here with NullPointerException; a PlaybackError from c is logged and
        // then rethrown wrapped in RuntimeException, so it reaches whoever runs this.
        Objects.requireNonNull(exoPlayerImplInternal);
        try {
          exoPlayerImplInternal.c(message);
          return;
        } catch (PlaybackError e) {
          Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
          throw new RuntimeException(e);
        }
      }
      case 24: {
        RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher) target;
        String message = (String) argument;
        // The listener is read from the dispatcher when this runs, not when the runnable was
        // built.
        RendererListener listener = dispatcher.listener;
        listener.onMessage(message);
        return;
      }
      case 25: {
        RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher) target;
        Exception exception = (Exception) argument;
        RendererListener listener = dispatcher.listener;
        listener.onError(exception);
        return;
      }
      case 26: {
        CodecCallback callback = (CodecCallback) target;
        Runnable runnable = (Runnable) argument;
        // The decrement, the check and the flush all happen under callback.lock, so they cannot
        // interleave with other code that holds the same lock.
        synchronized (callback.lock) {
          // After shutDown nothing happens, and the count is left unchanged.
          if (!callback.shutDown) {
            long pendingFlushCount = callback.pendingFlushCount - 1;
            callback.pendingFlushCount = pendingFlushCount;
            // Only the call that brings the count to exactly zero flushes: from 2, the first run
            // leaves 1 and returns, and the second reaches 0, flushes and runs the wrapped
            // runnable; a third run would reach -1 and record an IllegalStateException instead.
            if (pendingFlushCount <= 0) {
              if (pendingFlushCount < 0) {
                callback.setError(new IllegalStateException());
                return;
              }
              callback.flush();
              // Failures from the wrapped runnable are stored on the callback, not thrown; an
              // IllegalStateException is stored as is, and any other Exception is wrapped in one
              // first.
              try {
                runnable.run();
                return;
              } catch (IllegalStateException illegalStateException) {
                callback.setError(illegalStateException);
                return;
              } catch (Exception exception) {
                callback.setError(new IllegalStateException(exception));
                return;
              }
            } else {
              return;
            }
          } else {
            return;
          }
        }
      }
      case 27: {
        m_2 mediaPeriod = (m_2) target;
        SeekInfo seekInfo = (SeekInfo) argument;
        // y takes the given SeekInfo only while r is null; otherwise it gets a NotSeekable built
        // from the constant and 0, but z, A and the call on g below still read the original
        // seekInfo.
        mediaPeriod.y = mediaPeriod.r == null ? seekInfo : new SeekInfo.NotSeekable(-9223372036854775807L, 0L);
        mediaPeriod.z = seekInfo.getDurationUs();
        // A is true only when F is -1 and the duration equals that same constant; B is then 7, and
        // 1 in every other case.
        boolean isLive = mediaPeriod.F == -1 && seekInfo.getDurationUs() == -9223372036854775807L;
        mediaPeriod.A = isLive;
        mediaPeriod.B = isLive ? 7 : 1;
        ((n_2) mediaPeriod.g).v(mediaPeriod.z, seekInfo.isSeekable(), mediaPeriod.A);
        if (!mediaPeriod.v) {
          mediaPeriod.z();
        }
        return;
      }
      case 28: {
        UriLoader.Session session = (UriLoader.Session) target;
        Uri uri = (Uri) argument;
        // pending is cleared before load, so load runs with the session no longer marked pending,
        // and it stays cleared even if load throws.
        session.pending = false;
        session.load(uri);
        return;
      }
      // Only opcode 29 gets here, as it is the one constructor value with no case label of its
      // own.
      default: {
        Job.Worker worker = (Job.Worker) target;
        Job job = (Job) argument;
        worker.execute(job);
      }
    }
  }
  /**
   * Each constructor fixes one opcode and stores both arguments as given, without null checks;
   * run() relies on target and argument having the types that constructor declares.
   */
  public DispatchRunnable(final AppManagerActivity activity, final List applicationInfos) {
    this.opcode = 0;
    this.target = activity;
    this.argument = applicationInfos;
  }
  public DispatchRunnable(final GameBoostActivity activity, final String packageName) {
    this.opcode = 1;
    this.target = activity;
    this.argument = packageName;
  }
  public DispatchRunnable(final MainActivity activity, final CleanResultHolder.FeatureType featureType) {
    this.opcode = 2;
    this.target = activity;
    this.argument = featureType;
  }
  public DispatchRunnable(final a7_2 anotherBanner, final x6_2 ad) {
    this.opcode = 3;
    this.target = anotherBanner;
    this.argument = ad;
  }
  public DispatchRunnable(final a7_2 anotherBanner, final AdDisplay adDisplay) {
    this.opcode = 4;
    this.target = anotherBanner;
    this.argument = adDisplay;
  }
  public DispatchRunnable(final BannerView bannerView, final BannerError bannerError) {
    this.opcode = 5;
    this.target = bannerView;
    this.argument = bannerError;
  }
  public DispatchRunnable(final c4_2 dynamicUserAgent, final Activity activity) {
    this.opcode = 6;
    this.target = dynamicUserAgent;
    this.argument = activity;
  }
  public DispatchRunnable(final ContextReference contextReference, final ContextReference.a_2 handler) {
    this.opcode = 7;
    this.target = contextReference;
    this.argument = handler;
  }
  public DispatchRunnable(final f0_2 contentController, final Activity activity) {
    this.opcode = 8;
    this.target = contentController;
    this.argument = activity;
  }
  public DispatchRunnable(final f3_2.c_2 fetchResultSettableFutureAdapter, final SettableFuture future) {
    this.opcode = 9;
    this.target = fetchResultSettableFutureAdapter;
    this.argument = future;
  }
  /**
   * Same receiver type as opcode 9; the String argument selects the call to b instead of a.
   */
  public DispatchRunnable(final f3_2.c_2 fetchResultSettableFutureAdapter, final String error) {
    this.opcode = 10;
    this.target = fetchResultSettableFutureAdapter;
    this.argument = error;
  }
  public DispatchRunnable(final TTFullScreenVideoAd fullScreenVideoAd, final Activity activity) {
    this.opcode = 11;
    this.target = fullScreenVideoAd;
    this.argument = activity;
  }
  public DispatchRunnable(final h9_2 request, final SettableFuture future) {
    this.opcode = 12;
    this.target = request;
    this.argument = future;
  }
  public DispatchRunnable(final TTRewardVideoAd rewardVideoAd, final Activity activity) {
    this.opcode = 13;
    this.target = rewardVideoAd;
    this.argument = activity;
  }
  public DispatchRunnable(final MediationManager mediationManager, final Context context) {
    this.opcode = 14;
    this.target = mediationManager;
    this.argument = context;
  }
  public DispatchRunnable(final AdapterPool adapterPool, final s7_2 adapter) {
    this.opcode = 15;
    this.target = adapterPool;
    this.argument = adapter;
  }
  public DispatchRunnable(final n2_2 sdkConfigurationReadyCompletableFutureAdapter, final m2_2.a_2 config) {
    this.opcode = 16;
    this.target = sdkConfigurationReadyCompletableFutureAdapter;
    this.argument = config;
  }
  public DispatchRunnable(final o3_2.d_2 scoreSettableFutureAdapter, final Activity activity) {
    this.opcode = 17;
    this.target = scoreSettableFutureAdapter;
    this.argument = activity;
  }
  public DispatchRunnable(final e7_2 request, final SettableFuture future) {
    this.opcode = 18;
    this.target = request;
    this.argument = future;
  }
  /**
   * Opcodes 18 and 19 both call v6_2.a and differ only in the request type, which picks the
   * overload.
   */
  public DispatchRunnable(final b7_2 request, final SettableFuture future) {
    this.opcode = 19;
    this.target = request;
    this.argument = future;
  }
  public DispatchRunnable(final w3_2 request, final AdRequest.Builder builder) {
    this.opcode = 20;
    this.target = request;
    this.argument = builder;
  }
  public DispatchRunnable(final z3_2 request, final Activity activity) {
    this.opcode = 21;
    this.target = request;
    this.argument = activity;
  }
  public DispatchRunnable(final h_2 player, final j_2.d_2 playbackInfoUpdate) {
    this.opcode = 22;
    this.target = player;
    this.argument = playbackInfoUpdate;
  }
  public DispatchRunnable(final j_2 exoPlayerImplInternal, final q_2 message) {
    this.opcode = 23;
    this.target = exoPlayerImplInternal;
    this.argument = message;
  }
  /**
   * Opcodes 24 and 25 are chosen by argument type, an Exception for the error path and a String
   * for the message path, not by the order the constructors are declared in.
   */
  public DispatchRunnable(final RendererListener.Dispatcher dispatcher, final Exception exception) {
    this.opcode = 25;
    this.target = dispatcher;
    this.argument = exception;
  }
  public DispatchRunnable(final RendererListener.Dispatcher dispatcher, final String message) {
    this.opcode = 24;
    this.target = dispatcher;
    this.argument = message;
  }
  /**
   * The runnable passed here is run only by the call that brings the callback's flush count to
   * zero.
   */
  public DispatchRunnable(final CodecCallback exceptionHandlingTimerTaskWrapper, final Runnable originalRunnable) {
    this.opcode = 26;
    this.target = exceptionHandlingTimerTaskWrapper;
    this.argument = originalRunnable;
  }
  public DispatchRunnable(final m_2 mediaInternalSource, final SeekInfo seekInfo) {
    this.opcode = 27;
    this.target = mediaInternalSource;
    this.argument = seekInfo;
  }
  /**
   * The load uses the Uri given here, read at run time together with the session's pending flag.
   */
  public DispatchRunnable(final UriLoader.Session session, final Uri uri) {
    this.opcode = 28;
    this.target = session;
    this.argument = uri;
  }
  public DispatchRunnable(final Job.Worker worker, final Job job) {
    this.opcode = 29;
    this.target = worker;
    this.argument = job;
  }
}
