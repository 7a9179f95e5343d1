/*
 * Drives recording around the activity lifecycle. A resume counter and delayed runnables detect
 * moves to the background. Each resume for which startSession returns true may create a new
 * activity id, push a resume event and update fragment and screen tracking. It also registers a
 * screenshot observer, starts the 300 ms window poll, attaches the frame metrics listener and
 * posts installRunnable to wrap window callbacks. onActivityPaused undoes these steps. Lifecycle
 * callbacks and posted runnables run on the main thread, which is where window callbacks are
 * swapped.
 */
package app.recorder;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.model.ActivityPhase;
import pro.userx.model.ActivityState;
import pro.userx.model.DeviceScreenHolder;
import pro.userx.model.WindowInfo;
import pro.userx.server.UploadService;
import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.streaming.events.ActivityEvent;

public class UserXActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public boolean resumed;

    /**
     * Uptime of the last pause. A resume more than 3 s later counts as a new activity, and one
     * more than 20 s later may also trigger a config download.
     */
    public long lastPausedTime = 0;

    /**
     * When true, installWindowCallbacks returns without wrapping any window.
     */
    public boolean disabled = false;

    /**
     * Weak references to installed wrappers, so removeWindowCallbacks can restore the original
     * callbacks on pause.
     */
    public final List<WeakReference<WindowCallback>> windowCallbacks = new ArrayList<>();

    /**
     * Created by ensureScreenshotWatch and set to null after it is unregistered on pause, so each
     * resume registers a fresh observer.
     */
    public ScreenshotObserver screenshotWatch;

    /**
     * Number of activities resumed but not yet paused; reaching zero on pause schedules the
     * background check.
     */
    public int resumedCount = 0;
    /**
     * True before the first resume and after background has been reported. While false, a resume
     * cancels the pending background check instead.
     */
    public boolean wasBackgrounded = true;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        UserXLog.logError("UserXActivityLifecycleCallbacks", "onActivityCreated " + activity.getClass());
        ensureScreenshotWatch(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        UserXLog.logError("UserXActivityLifecycleCallbacks", "onActivityStarted " + activity.getClass());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        UserXLog.logInfo("UserXActivityLifecycleCallbacks", "onActivityDestroyed " + activity.getClass());
    }


    /**
     * Retries every 700 ms until a current activity exists, then wraps the window callbacks. It is
     * first posted 700 ms after a session-starting resume.
     */
    public final Runnable installRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = ActivityService.findCurrentActivity();
            if (activity == null) {
                mainHandler.postDelayed(installRunnable, 700);
            } else {
                installWindowCallbacks(UserXActivityLifecycleCallbacks.this);
            }
        }
    };

    /**
     * Runs 2 s after the count reaches zero. If no activity resumed meanwhile and background has
     * not been reported yet, it reports background with TRIM_MEMORY_UI_HIDDEN and sets
     * wasBackgrounded so the report is sent only once.
     */
    public final Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            if (resumedCount == 0) {
                UserXLog.logInfo("UserXActivityLifecycleCallbacks", "looks like app in background");
                if (!wasBackgrounded) {
                    wasBackgrounded = true;
                    UserXMain.instance.onGoToBackground(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                }
            }
        }
    };

    @Override
    public void onActivityResumed(final Activity activity) {
        resumedCount++;
        // The first resumed activity is either the initial start or a return before background was
        // reported; in the latter case the pending check is removed so no background event fires.
        if (resumedCount == 1) { // came from background (foreground)
            if (wasBackgrounded) {
                wasBackgrounded = false;
            } else {
                mainHandler.removeCallbacks(backgroundRunnable);
            }
        }
        UploadService.setShouldContinue(false);
        UserXLog.logError("UserXActivityLifecycleCallbacks", "onActivityResumed " + activity.getClass());
        resumed = true;
        try {
            // Failures building the state are ignored, which leaves the previous state in place.
            ActivityService.currentActivityState =
                    new ActivityState(System.currentTimeMillis() + 30,
                            null,
                            activity,
                            activity.toString(), true);
        } catch (Throwable e) {
        }
        UserXMain userX = UserXMain.instance;
        boolean newActivity;
        boolean newSessionStarted = userX.startSession();
        if (newSessionStarted) {
            userX.startVideoRecording();
            long currentTime = SystemClock.elapsedRealtime();
            // Example: with a pause at uptime 10000, a resume at 12000 keeps the activity id. A
            // resume at 14000 instead stops any manual recording, generates a new id and resets
            // the session counter.
            if (currentTime - lastPausedTime > 3000) { //new activity
                UserXMain main = UserXMain.instance;
                AtomicBoolean manualRecording = UserXMain.screenRecording;
                if (manualRecording != null && manualRecording.get()) {
                    UserXLog.logInfo("UserX", "force manual stop");
                    main.setManualRecording(false);
                    if (!main.config.silent) {
                        StreamingService.pushCustomEvent("MANUAL_VIDEO_RECORDING", "action", "STOP");
                    }
                }
                ActivityService.activityId = AppInfo.generateId();
                UserXLog.logInfo("ActivityService", "new activityId generated: " + ActivityService.activityId);
                SessionCounters.sessionCounter.set(0);
                newActivity = true;
            } else {
                newActivity = false;
            }
            String activityId = ActivityService.activityId;
            StreamingService.pushEvent(new ActivityEvent(SystemClock.elapsedRealtime(), activityId, ActivityPhase.RESUME));
            FragmentTracker.clearFragmentState();
            // Looked up by reflection: a null result leaves fragment state cleared, and any other
            // result becomes the fragment host.
            Object fragmentManager = ClassLoaderUtils.invokeMethod(activity, "getSupportFragmentManager");
            if (fragmentManager == null) {
                FragmentTracker.clearFragmentState();
            } else {
                FragmentTracker.activeFragmentHost = fragmentManager;
            }
            mainHandler.postDelayed(installRunnable, 700);

            DeviceScreenHolder lastScreen = DeviceScreenObserver.currentScreen;
            // The screen change is reported only when recording is allowed and the activity's
            // simple class name is not ignored.
            if (UserXMain.isRecordingAllowed() && !DeviceScreenObserver.isIgnoredClass(activity.getClass().getSimpleName())) {
                final DeviceScreenHolder newScreen = new DeviceScreenHolder(activity.toString(), activity.getTitle() == null ? null : activity.getTitle().toString(), activity.getClass().getSimpleName(), DeviceScreenType.ACTIVITY, SystemClock.elapsedRealtime());
                DeviceScreenObserver.currentScreen = newScreen;
                DeviceScreenObserver.notifyScreenChanged(newScreen);
            }

            //register watcher
            try {
                // Watches external images recursively. The observer is unregistered and dropped on
                // pause, so it is registered once per resume.
                if (ensureScreenshotWatch(activity) != null) {
                    ScreenshotObserver watch = screenshotWatch;
                    watch.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, watch.contentObserver);
                }
            } catch (Throwable e) {
                UserXLog.logError("UserXActivityLifecycleCallbacks", "Unable to register screenshot watcher! " + e.getMessage());
            }

            //TimerManager install/restore
            TimerManager timerManager = TimerManager.getInstance();
            TimerManager.TimerListener listener = new WindowChangeListener(this);
            // Cancels any running timer first, so only one PollingTask is scheduled at a
            // time. It first runs after 700 ms and then every 300 ms.
            timerManager.stopTimers();
            timerManager.timerTask = new PollingTask(timerManager, listener);
            (timerManager.timer = new Timer()).schedule(timerManager.timerTask, 700L, 300L);

            // Skipped while null. The listener API needs Android N, and new Handler() binds to the
            // current thread's looper, which is the main one here.
            if (frameMetricsListener != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        activity.getWindow().addOnFrameMetricsAvailableListener(frameMetricsListener, new Handler());
                        UserXLog.logInfo("UserXActivityLifecycleCallbacks", "onFrameMetricsAvailableListener installed, " + (frameMetricsListener == null ? "null" : "not null"));
                    }
                } catch (Exception e) {
                    UserXLog.logErrorWithException("UserXActivityLifecycleCallbacks", "unable to addOnFrameMetricsAvailableListener!", e);
                }
            }

            //notify about holded screen
            if (DeviceScreenObserver.lastScreenName != null) {
                UserXLog.logInfo("DeviceScreenObserverService", "Registering holded screen: " + DeviceScreenObserver.lastScreenName);
                DeviceScreenObserver.onActivityResumed(DeviceScreenObserver.lastScreenName);
                DeviceScreenObserver.lastScreenName = null;
            }
        } else {
            newActivity = false;
        }

        //request configs
        if (newActivity) {
            long currTime = SystemClock.elapsedRealtime();
            if (currTime - lastPausedTime > 20000) {
                long lastConfigsRequest = UserXPrefs.instance.preferences.getLong("LAST_CONFIGS_REQUEST_STAMP", 0);
                if (lastConfigsRequest == 0 || System.currentTimeMillis() - lastConfigsRequest > 20000) {
                    UserXMain.instance.downloadConfigs(activity);
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new TimeSyncTask(false));
                }
            }
        }
    }


    /**
     * Reverses the resume setup. The current state is cleared only if it still points at this
     * activity, so a state set by another activity is kept.
     */
    @Override
    public void onActivityPaused(final Activity activity) {
        resumedCount--;
        if (resumedCount == 0) {
            mainHandler.postDelayed(backgroundRunnable, 2000);
        }

        UserXLog.logInfo("UserXActivityLifecycleCallbacks", "onActivityPaused " +activity.getClass());
        FragmentTracker.clearFragmentState();
        ActivityService.lastActivityState = new ActivityState(System.currentTimeMillis(), null, null, activity.toString(),false);
        ActivityState state = ActivityService.currentActivityState;
        if (state != null && state.getActivity() != null && activity == state.getActivity()) {
            ActivityService.currentActivityState = null;
            UserXLog.logInfo("ActivityService", "activityHolder cleared");
        }
        StreamingService.pushEvent(new ActivityEvent(SystemClock.elapsedRealtime(), null, ActivityPhase.PAUSE));
        try {
            ScreenshotObserver watch = screenshotWatch;
            if(watch != null) {
                watch.contentResolver.unregisterContentObserver(watch.contentObserver);
                screenshotWatch = null;
            }
        } catch (Throwable e) {
            UserXLog.logError("UserXActivityLifecycleCallbacks", "Unable to unregister screenshot watcher! " + e.getMessage());
        }
        // Pause uptime used by the 3 s and 20 s checks in the next resume.
        lastPausedTime = SystemClock.elapsedRealtime();
        removeWindowCallbacks();
        TimerManager.getInstance().stopTimers();
        removeFrameMetricsListener(activity);
    }


    @Override
    public void onActivityStopped(Activity activity) {
        UserXLog.logInfo("UserXActivityLifecycleCallbacks", "onActivityStopped " + activity.getClass());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // NOP
    }

    /**
     * For each window root of the current activity, popups get touch listeners. Every other
     * window, found through the reflected mWindow field or else the outer-instance field this$0,
     * has its Window.Callback replaced by a WindowCallback wrapper. Ends by requesting a redraw.
     * Any error is logged and stops the remaining windows.
     */
    public static void installWindowCallbacks(UserXActivityLifecycleCallbacks parent) {
        if (parent.disabled) {
            return;
        }
        try {
            Activity currActivity = ActivityService.findCurrentActivity();
            if (currActivity != null) {
                List<WindowInfo> windowInfoList = ViewUtils.getWindowRoots(currActivity);
                for (WindowInfo windowInfo : windowInfoList) {
                    View windowView = windowInfo.getView();
                    if (ViewUtils.isPopupWindow(windowView)) {
                        PopupTouchListener.attachTouchListeners(windowView, windowInfo.getBounds());
                        UserXLog.logInfo("UserXActivityLifecycleCallbacks", "PopupMenuTouchListener installed");
                    } else {
                        Window window;
                        Object windowObject = ClassLoaderUtils.getFieldValue("mWindow", windowView);
                        if (windowObject == null) {
                            windowObject = ClassLoaderUtils.getFieldValue("this$0", windowView);
                        }

                        if(windowObject instanceof Window) {
                            window = (Window) windowObject;
                        } else {
                            continue;
                        }

                        Window.Callback originalCallback = window.getCallback();
                        Object appName = ClassLoaderUtils.getFieldValue("mAppName", window);

                        // Skipping already wrapped callbacks keeps repeated installs from stacking
                        // wrappers. Windows whose mAppName does not end with this activity's class
                        // name are skipped.
                        if (originalCallback instanceof WindowCallback
                                || (appName != null && !appName.toString().endsWith(currActivity.getClass().getName())))
                            continue;

                        WindowCallback wrapper = new WindowCallback(currActivity, originalCallback);
                        // Weak references let a wrapper be collected; removeWindowCallbacks drops
                        // these entries on pause.
                        parent.windowCallbacks.add(new WeakReference<>(wrapper));
                        window.setCallback(wrapper);

                        UserXLog.logInfo("UserXActivityLifecycleCallbacks", "WindowCallback installed, originalClassName: " +
                                originalCallback.getClass().getName());
                    }
                }
                UserXMain.requestRedraw();
            }
        } catch (Throwable thr) {
            UserXLog.logThrowable("UserXActivityLifecycleCallbacks", thr);
        }
    }

    /**
     * Returns the existing observer or creates one. If creation fails it logs and returns null,
     * and onActivityResumed then skips registration.
     */
    public final ScreenshotObserver ensureScreenshotWatch(Activity activity) {
        ScreenshotObserver result = screenshotWatch;
        if (result != null)  return result;
        try {
            result = screenshotWatch = new ScreenshotObserver(activity.getContentResolver(), new ScreenshotCallback());
        } catch (Exception ex) {
            UserXLog.logInfo("UserXActivityLifecycleCallbacks", "Unable to instantiate ScreenshotWatch! Msg: " + ex.getMessage());
        }
        return result;
    }

    /**
     * Counterpart of the install in onActivityResumed; a removal failure is only logged.
     */
    public final void removeFrameMetricsListener(Activity activity) {
        if (activity != null && frameMetricsListener != null){
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.getWindow().removeOnFrameMetricsAvailableListener(frameMetricsListener);
                    UserXLog.logInfo("UserXActivityLifecycleCallbacks", "onFrameMetricsAvailableListener removed");
                }
            } catch (Exception e) {
                UserXLog.logError("UserXActivityLifecycleCallbacks", "unable to removeOnFrameMetricsAvailableListener! Msg: " + e.getMessage());
            }
        }
    }

    /**
     * Restores the original callback of each still-live wrapper and clears its reference. It
     * removes every non-null entry, including ones already collected; null entries stay in the
     * list.
     */
    public final void removeWindowCallbacks() {
        for (Iterator<WeakReference<WindowCallback>> it = windowCallbacks.iterator(); it.hasNext(); ) {
            WeakReference<WindowCallback> ref = null;
            try {
                ref = it.next();
                if (ref != null && ref.get() != null) {
                    ref.get().resetCallback();
                    ref.clear();
                }
            } catch (Exception ex) {
                UserXLog.logWarning("UserXActivityLifecycleCallbacks", "removeCallback err! Msg: " + ex.getMessage());
            }
            if (ref != null) {
                it.remove();
            }
        }
    }

    /**
     * Attached on session-starting resumes and removed on pause; while it is null, neither step
     * runs.
     */
    public Window.OnFrameMetricsAvailableListener frameMetricsListener = null;

    /**
     * Main-looper handler, so posted work touches windows on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Listener of the window poll: names the callbacks whose windows get re-wrapped when the
     * window roots change.
     */
    public static class WindowChangeListener implements TimerManager.TimerListener {
        public final UserXActivityLifecycleCallbacks callbacks;

        public WindowChangeListener(UserXActivityLifecycleCallbacks callbacks) {
            this.callbacks = callbacks;
        }
    }

    /**
     * Called from the poll's timer thread when a dialog or popup window appeared or went away:
     * wraps the new windows on the main thread.
     */
    public static void onWindowRootsChanged(final UserXActivityLifecycleCallbacks callbacks) {
        // installWindowCallbacks rescans every root, and its already-wrapped check keeps existing
        // windows from being wrapped twice.
        callbacks.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                installWindowCallbacks(callbacks);
            }
        });
    }
}
