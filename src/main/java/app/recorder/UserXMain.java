/*
 * Central recorder singleton. initialize validates the key and account state, stores settings,
 * then starts the event-writer and screen-capture threads and registers memory, lifecycle and
 * broadcast hooks. Session and video starts share one gate: recording must be allowed in prefs
 * and, in manual mode, a manual start must be accepted in recordingFlags. Events go through
 * eventQueue to an EventWriter thread, and redraw requests go through videoQueue to
 * ScreenCaptureTask; stopVideoRecording and stopRecording tear both down, and the start methods
 * rebuild them lazily. initialize and isSessionRecording dereference instance, which only
 * InstanceHolder's static initializer creates.
 */
package app.recorder;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.work.WorkManager;
import pro.userx.ApiUrls;
import pro.userx.EventType;
import pro.userx.TouchEnvelope;
import pro.userx.model.ActivityState;
import pro.userx.server.DownloadConfigsService;
import pro.userx.server.UploadService;
import pro.userx.server.model.request.ClientParamsRequest;
import state.RecordingFlags;

public class UserXMain implements UserXApi {
    /**
     * Process-wide manual video flag: setManualRecording sets it, and stopScreenRecording clears
     * it.
     */
    public static final AtomicBoolean screenRecording = new AtomicBoolean(false);
    /**
     * Set once by initialize after every check passes; a later initialize call is refused, and
     * most setters do nothing while it is false.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Stays null until InstanceHolder is loaded.
     */
    public static UserXMain instance;
    /**
     * Shared with ManualSessionStarter, which sets manualStartAccepted on it before calling
     * startSession.
     */
    public final RecordingFlags recordingFlags = new RecordingFlags(5);
    public AtomicBoolean recordingState = new AtomicBoolean(false);
    public RecordingConfig config;
    public ScreenCaptureTask videoRecorder;
    /**
     * Holds up to 1000 entries when startVideoRecording creates it; stopVideoRecording sets it
     * back to null, so readers must null-check it, as requestRedraw does.
     */
    public ArrayBlockingQueue videoQueue;
    /**
     * Holds up to 1000 entries and is consumed by EventWriter on sessionThread; stopRecording
     * clears it and sets it to null, and the next startSession makes a fresh one.
     */
    public ArrayBlockingQueue eventQueue;
    public Thread videoThread;
    public Thread sessionThread;
    public final UserXActivityLifecycleCallbacks lifecycleCallbacks = new UserXActivityLifecycleCallbacks();
    /**
     * Set near the end of initialize; until then, or after the application is collected,
     * getApplication falls back to the reflective lookup.
     */
    public static WeakReference<Application> appRef;
    /**
     * Weak references let tracked views be garbage-collected; removeTrackedView prunes cleared
     * entries whenever it walks the list.
     */
    public static Vector<WeakReference<View>> trackedViews = new Vector<>();

    static {
        // Runs on class load, before initialize has set appRef, so getApplication resolves through
        // ActivityThread here; a failure is only printed, so loading the class still succeeds.
        try {
            UserXPrefs.init(getApplication());
            ApiUrls.init(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserXMain() {
        // Reuses the process-wide RecordingConfig, so every UserXMain shares one config object.
        if (RecordingConfig.instance == null) {
            RecordingConfig.instance = new RecordingConfig();
        }
        this.config = RecordingConfig.instance;
    }

    public static boolean isSessionRecording() {
        // Reports the config's autoStart flag, not whether threads are running; it throws
        // NullPointerException while instance is still null.
        return instance.config.autoStart;
    }

    public static boolean isRecordingAllowed() {
        // An absent ALLOW_RECORD_SESSION pref counts as true; any nonzero stored account-inactive
        // time also blocks recording.
        if (!UserXPrefs.instance.preferences.getBoolean("ALLOW_RECORD_SESSION", true)) {
            return false;
        }

        return UserXPrefs.getAccountInactiveTime() == 0L;
    }

    public static void initialize(Application application, final String apiKey, final boolean manualInitialization) {
        Log.i(LOG_TAG, "Start initialization" + (manualInitialization ? " (manual mode)" : ""));

        // An empty key skips this check and is rejected just below. A non-empty key needs at least
        // 36 characters, and its first 36 must be hex in 8-4-4-4-12 groups with version digit 3 or
        // 4 and variant 8, 9, a or b. Any characters after the 36th are ignored, so a 40-character
        // key with a valid prefix passes.
        if (!TextUtils.isEmpty(apiKey) && (apiKey.length() < 36
                || !apiKey.substring(0, 36).matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[34][0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}"))) {
            Log.i(LOG_TAG, "The key is not valid");
            return;
        }

        // The inactive-account block applies only while the stored version code equals the running
        // app's and the start time plus duration is still in the future. Example: start 1000 ms
        // and duration 500 ms block the call at now = 1400 but let it through at now = 1600.
        if (TextUtils.isEmpty(apiKey)) {
            Log.e(LOG_TAG, "The key is empty");
            return;
        } else if (UserXPrefs.getAccountInactiveTime() > 0L
                && UserXPrefs.instance.preferences.getLong("VERSION_CODE", 0L) == AppInfo.getVersionCode(getApplication())
                && (UserXPrefs.instance.preferences.getLong("ACCOUNT_INACTIVE_START_TIME", 0L) + UserXPrefs.getAccountInactiveTime() > System.currentTimeMillis())) {
            Log.e(LOG_TAG, "The account is not active");
            return;
        }

        // Checked after validation, so a rejected call leaves initialized false and can be
        // retried.
        if (initialized.get()) {
            Log.e(LOG_TAG, "UserX already initialized");
            return;
        }

        // Dereferences instance, so InstanceHolder must already have run; the mode is also saved
        // under LAST_INIT_IN_MANUAL_MODE.
        instance.recordingFlags.manualInit.set(manualInitialization);
        SharedPreferences.Editor modeEditor = UserXPrefs.instance.preferences.edit();
        modeEditor.putBoolean("LAST_INIT_IN_MANUAL_MODE", manualInitialization);
        // commit writes synchronously, so the mode is stored before the session starts below.
        modeEditor.commit();
        // Set before startSession, so any callbacks it triggers already pass the initialized
        // checks.
        initialized.set(true);

        // This must run before setVersionCode below overwrites the stored code; after that, the
        // comparison could never detect an update.
        if (ApiUrls.shouldResetOnUpdate()
                && UserXPrefs.instance.preferences.getLong("VERSION_CODE", 0L) != AppInfo.getVersionCode(getApplication())) {
            // A changed version code switches local recording back on
            SharedPreferences.Editor resetEditor = UserXPrefs.instance.preferences.edit();
            resetEditor.putBoolean("ALLOW_RECORD_SESSION", true);
            resetEditor.commit();
            UserXPrefs.setAllowSaveVideo(true);
        }

        // Store the current version code
        UserXPrefs.setVersionCode(AppInfo.getVersionCode(getApplication()));

        // When defaults exist they are applied on every initialize and overwrite any saved
        // allow-save-video and manual-video-record values.
        if (ApiUrls.hasDefaultConfigs()) {
            UserXLog.logInfo(LOG_TAG, "apply default configs");
            UserXPrefs.setAllowSaveVideo(ApiUrls.defaultAllowSaveVideo());
            boolean manualVideoRecord = ApiUrls.defaultManualVideoRecord();
            SharedPreferences.Editor configEditor = UserXPrefs.instance.preferences.edit();
            configEditor.putBoolean("MANUAL_VIDEO_RECORD_ENABLED", manualVideoRecord);
            configEditor.commit();
        }

        if (application == null) {
            application = getCurrentApplication();
        }
        // Both start on the calling thread, and each re-checks the allow and manual gate. In
        // manual mode without an accepted start both return false, until ManualSessionStarter
        // runs.
        instance.startSession();
        instance.startVideoRecording();

        // application is used without a null check from here on, so either the argument or the
        // reflective lookup must have produced one.
        application.registerComponentCallbacks(new TrimMemoryCallbacks(instance));
        final Application app = application;
        // new Handler() binds to the calling thread's Looper, so initialize needs a thread that
        // has one; the config download waits for that looper's next pass.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                instance.downloadConfigs(app);
            }
        });
        appRef = new WeakReference<>(application);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new TimeSyncTask(true));
        // The remaining setup runs on the shared pool: storing the key, pruning finished
        // WorkManager records, and registering the battery and connectivity receivers. An
        // exception is logged and ends only this block, and initialized stays true.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Application currentApp = getApplication();
                    UserXPrefs.init(currentApp);
                    SharedPreferences.Editor editor = UserXPrefs.instance.preferences.edit();
                    editor.putString("API_KEY", apiKey);
                    editor.commit();
                    WorkManager.getInstance(currentApp).pruneWork();
                    IntentFilter batteryStatusFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    receivers.BatteryReceiver batterySensor = new receivers.BatteryReceiver(1);

                    currentApp.registerReceiver(batterySensor, batteryStatusFilter);

                    IntentFilter networkStateFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    currentApp.registerReceiver(new NetworkStateReceiver(), networkStateFilter);
                    Log.i(LOG_TAG, "End initialization");
                    StreamingService.pushMessageEvent("UserX.init end");
                } catch (Exception ex) {
                    UserXLog.logThrowable(LOG_TAG, ex);
                }
            }
        });
    }

    private static final String LOG_TAG = "UserX";

    /**
     * Gate: recording must be allowed, and the mode must be automatic or manual with an accepted
     * start; otherwise it returns false without touching queues or threads. Example: manual mode
     * with no accepted start returns false.
     */
    public boolean startSession() {
        if ((!recordingFlags.isManualMode() && UserXMain.isRecordingAllowed())
                || (UserXMain.isRecordingAllowed() && recordingFlags.isManualMode() && recordingFlags.isManualStartAccepted())) {
            // Marked started before the writer thread and callbacks are set up.
            recordingFlags.sessionStarted.set(true);

            if (eventQueue == null) {
                eventQueue = new ArrayBlockingQueue(1000);
            }
            // The writer thread is replaced only when it is missing, interrupted or finished, so
            // repeated calls keep a single EventWriter.
            if (sessionThread == null || sessionThread.isInterrupted() || !sessionThread.isAlive()) {
                sessionThread = new Thread(new writer.EventWriter(eventQueue));
                sessionThread.start();
            }
            Application application = getCurrentApplication();
            // Unregistering first stops a second startSession from registering the same callbacks
            // twice, which would deliver every lifecycle event twice.
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Clears the disabled mark that stopRecording(true) leaves behind.
            lifecycleCallbacks.disabled = false;

            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            Activity activity = ActivityService.findCurrentActivity();
            // An activity already in front when tracking starts gets its resume replayed, so the
            // current screen is picked up.
            if (!lifecycleCallbacks.resumed && activity != null) {
                lifecycleCallbacks.onActivityResumed(activity);
            }
            boolean touchListen = config.touchListen;
            // FrameMetrics needs API 24 or higher; the old listener is detached from the current
            // activity before a new one is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lifecycleCallbacks.removeFrameMetricsListener(ActivityService.findCurrentActivity());
                lifecycleCallbacks.frameMetricsListener = new FrameMetricsListener(touchListen);
            }
            UserXLog.logInfo(LOG_TAG, "tracking session started");
            return true;
        }
        UserXLog.logInfo(LOG_TAG, "tracking session not allowed");
        return false;
    }

    /**
     * Checks session recording first, then the same gate as startSession, then the
     * screen-recording flag; each failure sets its own message, which is logged at the end.
     */
    public boolean startVideoRecording() {
        String error = "";
        if (!recordingFlags.isSessionRecordingEnabled()) {
            error = "Unable to start video recording without session recording!";
        } else {
            if ((!recordingFlags.isManualMode() && UserXMain.isRecordingAllowed())
                    || (UserXMain.isRecordingAllowed() && recordingFlags.isManualMode() && recordingFlags.isManualStartAccepted())) {
                if (recordingFlags.isScreenRecordingAllowed()) {
                    if (videoQueue == null) {
                        videoQueue = new ArrayBlockingQueue(1000);
                    }

                    // The task and its thread are rebuilt together, so videoRecorder stays paired
                    // with the live capture thread.
                    if (videoThread == null || videoThread.isInterrupted() || !videoThread.isAlive()) {
                        videoRecorder = new ScreenCaptureTask(videoQueue);
                        videoThread = new Thread(videoRecorder);
                        videoThread.start();
                    }
                    // Also returns true when the capture thread was already running.
                    UserXLog.logInfo(LOG_TAG, "video recording started");
                    return true;
                } else {
                    error = "video recording not allowed: allowScreenRecording is false";
                }
            } else {
                error = "video recording not allowed: session recording not allowed or manual start event not accepted";
            }
        }
        UserXLog.logInfo(LOG_TAG, error);
        return false;
    }

    @Override
    public void setGoogleMap(int containerId, Object googleMap, long milliseconds) {
        if (!initialized.get()) {
            return;
        }

        String error = "";
        MapSnapshotCapture.mapViewId = containerId;
        // A weak reference keeps the map object from being held alive by these static fields.
        MapSnapshotCapture.googleMapRef = googleMap == null ? null : new WeakReference<>(googleMap);
        MapSnapshotCapture.captureIntervalMs = milliseconds;
        MapSnapshotCapture.captureEnabled = false;
        if (containerId <= -1 || MapSnapshotCapture.googleMapRef == null || MapSnapshotCapture.googleMapRef.get() == null) {
            error = "containerId is not valid or googleMap is null";
        } else {
            if (MapSnapshotCapture.googleMapRef.get().getClass().getName().equals("com.google.android.gms.maps.GoogleMap")) {
                MapSnapshotCapture.captureEnabled = true;
                return;
            } else {
                error = "googleMap must be of type GoogleMap";
            }
        }
        Log.e(LOG_TAG, error);
    }

    /**
     * With KEEP, a new request is dropped while an earlier DownloadConfigsService job is still
     * pending or running, so repeated calls don't stack downloads.
     */
    public void downloadConfigs(Context context) {
        if (context == null) {
            StreamingService.pushMessageEvent("DownloadConfigs: empty context");
            UserXLog.logInfo(LOG_TAG, "requested DownloadConfigs with empty context! Exit.");
            return;
        }
        StreamingService.pushMessageEvent("DownloadConfigs: start");
        UserXLog.logInfo("DownloadConfigsService", "Initiated configs download");
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadConfigsService.class).build();
            WorkManager.getInstance(context).enqueueUniqueWork("DownloadConfigsService", ExistingWorkPolicy.KEEP, request);
        } catch (Exception ex) {
            UserXLog.logThrowable(LOG_TAG, ex);
        }
    }

    @Override
    public void removeTrackedView(View view) {
        if (!initialized.get()) {
            return;
        }

        Iterator<WeakReference<View>> iterator = trackedViews.iterator();
        while (iterator.hasNext()) {
            View item = iterator.next().get();
            if (item != null && item != view) {
                continue;
            }

            iterator.remove();
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void setGoogleMapView(Object googleMapView, long milliseconds) {
        if (!initialized.get()) {
            return;
        }

        String error = "";
        MapSnapshotCapture.captureIntervalMs = milliseconds;
        MapSnapshotCapture.captureEnabled = false;
        Class mapView = ClassLoaderUtils.findClass("com.google.android.gms.maps.MapView");
        if (mapView == null || !mapView.isInstance(googleMapView)) {
            error = "googleMapView must be of type MapView";
        } else {
            MapSnapshotCapture.googleMapRef = new WeakReference<>(ClassLoaderUtils.getFieldValue("map", googleMapView));
            if (MapSnapshotCapture.googleMapRef.get() != null) {
                MapSnapshotCapture.captureEnabled = true;
                MapSnapshotCapture.mapViewRef = new WeakReference<>(googleMapView);
            }
            // Returns without logging even when the map field was null and capture stayed off.
            return;
        }
        Log.e(LOG_TAG, error);
    }

    @Override
    @SuppressWarnings("unused")
    public void setYandexMapView(Object mapView, long milliseconds, boolean isTopView) {
        String error = "";
        Class yandexMapView = ClassLoaderUtils.findClass("com.yandex.mapkit.mapview.MapView");
        if (yandexMapView == null || !yandexMapView.isInstance(mapView)) {
            error = "yandexMapView must be of type MapView";
        } else {
            MapSnapshotCapture.minPixelCopyIntervalMs.set(milliseconds);
            MapSnapshotCapture.cameraSkipFlag.set(isTopView);
            MapSnapshotCapture.yandexMapViewRef = new WeakReference<>(mapView);
            return;
        }
        Log.e(LOG_TAG, error);
    }

    @Override
    public void setGoogleMapFragment(Object supportMapFragment, Object googleMap, long milliseconds) {
        if (!initialized.get()) {
            return;
        }

        String error = "";
        MapSnapshotCapture.googleMapRef = googleMap == null ? null : new WeakReference<>(googleMap);
        MapSnapshotCapture.captureEnabled = false;
        Class mapFragment;
        if (supportMapFragment == null || MapSnapshotCapture.googleMapRef == null || MapSnapshotCapture.googleMapRef.get() == null) {
            error = "supportMapFragment is null or googleMap is null";
        } else {
            Class googleMapClass = MapSnapshotCapture.googleMapRef.get().getClass();
            mapFragment = ClassLoaderUtils.findClass("com.google.android.gms.maps.SupportMapFragment");
            if (googleMapClass.getName().equals("com.google.android.gms.maps.GoogleMap")
                    && (mapFragment != null && mapFragment.isInstance(supportMapFragment))) {
                MapSnapshotCapture.captureEnabled = true;
                MapSnapshotCapture.mapFragmentRef = new WeakReference<>(supportMapFragment);
                return;
            } else {
                error = "googleMap must be of type GoogleMap or supportMapFragment must be of type SupportMapFragment";
            }
        }
        Log.e(LOG_TAG, error);
    }

    @Override
    public void setVideoTimestamp(long milliseconds) {
        // Ignored when no capture task exists, such as before startVideoRecording or after
        // stopVideoRecording.
        if (videoRecorder != null) {
            videoRecorder.nextCaptureTime.set(milliseconds);
        }
    }

    @Override
    public void setScreenTitle(String title) {
        // Before initialize, the title is stored in lastScreenName instead of being reported.
        if (!initialized.get()) {
            UserXLog.logInfo(LOG_TAG, "Screen registration holded, UserX not initialed or no valid activity."
                    + " Title: " + title);
            DeviceScreenObserver.lastScreenName = title;
            return;
        }

        DeviceScreenObserver.onActivityResumed(title);
    }

    @Override
    public void stopScreenRecording(boolean isTouchEvent) {
        UserXLog.logInfo(LOG_TAG, "stopScreenRecording requested");
        // Manual session mode refuses before anything else; the not-initialized and
        // missing-instance cases return quietly, and the stop happens only when manual video
        // recording is enabled in prefs.
        if (recordingFlags.isManualMode()) {
            UserXLog.logInfo(LOG_TAG, "Manual video recording not allowed in manual session mode");
            return;
        }

        if (!initialized.get()) {
            return;
        }

        if (instance == null) {
            return;
        }

        if (UserXPrefs.isManualVideoRecordEnabled()) {
            stopVideoRecording();
            recordingState.set(true);
            screenRecording.set(false);
            UserXLog.logInfo(LOG_TAG, "stopScreenRecording applied");
            // Only touch-initiated stops are reported as a MANUAL_VIDEO_RECORDING event.
            if (isTouchEvent) {
                StreamingService.pushCustomEvent("MANUAL_VIDEO_RECORDING", "action", "STOP");
            }
        }
    }

    @Override
    public void addMapParams(String key, HashMap<String, String> params) {
        // Builds a request with the current timestamp and sends it through addClientParams, which
        // applies the recording-allowed check.
        UserXMain.addClientParams(
                new ClientParamsRequest(AppInfo.getTimestamp(UserXMain.getApplication()),
                        0.0F,
                        null,
                        key, params));
    }

    @Override
    public void addStringParams(String key, String paramName, String paramValue) {
        UserXMain.addClientParams(
                new ClientParamsRequest(AppInfo.getTimestamp(UserXMain.getApplication()),
                        0.0F,
                        null,
                        key,
                        paramName,
                        paramValue));
    }

    /**
     * Both branches push the user event. The background branch (not initialized, or no current
     * activity) also pushes session info once, when sessionActive is false, and then sets it to
     * true.
     */
    public static void addClientParams(ClientParamsRequest params) {

        if (!UserXMain.isRecordingAllowed()) {
            UserXLog.logInfo(LOG_TAG, "addClientParams not allowed!");
            return;
        }
        UserXLog.logInfo(LOG_TAG, "addClientParams: " + params.getName());
        Activity activity = ActivityService.findCurrentActivity();
        if (!initialized.get() || activity == null) {
            UserXLog.logInfo("UserEventsService", "write background event (firstArg: " + params.getName() + ")");
            StreamingService.pushUserEvent(params.getName(), params.getParams());
            if (!SessionCounters.sessionActive.get()) {
                SessionCounters.sessionActive.set(true);
                StreamingService.pushSessionInfo();
            }
            return;
        }

        StreamingService.pushUserEvent(params.getName(), params.getParams());
    }

    @Override
    public void removeViews(View... views) {
        if (!initialized.get()) {
            return;
        }

        // Each call also prunes cleared references from trackedViews.
        for (View view : views) {
            this.removeTrackedView(view);
        }
    }

    @Override
    public void trackView(View v) {
        if (!initialized.get()) {
            return;
        }

        // Removing first keeps one entry per view, so tracking the same view twice adds no
        // duplicate; a null view only prunes cleared entries.
        this.removeTrackedView(v);
        if (v != null) {
            trackedViews.add(new WeakReference<>(v));
        }
    }

    /**
     * Any level logs and, if events exist, records an ON_TRIM_MEMORY event. Only levels at or
     * above TRIM_MEMORY_UI_HIDDEN (20) stop recording, drop cached state and start uploads.
     * Example: level 5 only records the event, while 20 or 80 also upload.
     */
    public void onGoToBackground(final int level) {
        UserXLog.logInfo(LOG_TAG, "onGoToBackground, memoryLevel: " + level);
        // Read before stopRecording runs, so it reflects the events gathered in this session.
        boolean hasSessionEvents = StreamingService.eventCount.get() > 0;

        if (hasSessionEvents) {
            StreamingService.pushCustomEvent("ON_TRIM_MEMORY", "level", String.valueOf(level));
        }

        final Context appContext = getApplication();
        if (appContext == null) {
            return;
        }

        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // false ends the threads and queues but leaves lifecycle tracking attached.
            this.stopRecording(false);

            // Dropping these references lets large bitmaps be reclaimed while the UI is hidden.
            ScreenshotUtils.cachedMainBitmap = null;
            ScreenshotUtils.cachedPixelCopyBitmap = null;

            if (MapSnapshotCapture.yandexBitmap != null) {
                MapSnapshotCapture.yandexBitmap = null;
            }

            if (MapSnapshotCapture.mapSnapshot != null) {
                MapSnapshotCapture.mapSnapshot = null;
            }

            if (ActivityService.currentActivityState != null) {
                ActivityState activityState = ActivityService.currentActivityState;
                activityState.setExtra(null);
            }

            if (DeviceScreenObserver.currentScreen != null) {
                DeviceScreenObserver.currentScreen = null;
            }

            if (hasSessionEvents) {
                // Posted to the calling thread's looper, so it runs after this callback returns:
                // the icon upload runs first if flagged, then the stream is finalized and its
                // folder uploaded.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        UserXLog.logInfo(LOG_TAG, "initiated data upload");
                        // Uploads were paused by the last resume; both the icon and the data
                        // upload need them allowed again.
                        UploadService.setShouldContinue(true);
                        if (UserXPrefs.instance.preferences.getBoolean("NEED_TO_UPLOAD_APP_ICON", false)) {
                            try {
                                new UploadService.Builder(appContext).setUploadIcon(true).build().upload();
                            } catch (Exception ex) {
                                UserXLog.logThrowable(LOG_TAG, ex);
                            }
                        }

                        // Cleared before finalizing, so the next background event in
                        // addClientParams pushes session info again.
                        SessionCounters.sessionActive.set(false);
                        String currentStream = StreamingService.finalizeStream(appContext);
                        try {
                            new UploadService.Builder(appContext).setFolderName(currentStream).build().upload();
                        } catch (Exception ex) {
                            UserXLog.logThrowable(LOG_TAG, ex);
                        }
                    }
                });
            } else {

                UserXLog.logInfo(LOG_TAG, "trimMemory with empty stream, upload session ignored");
                UserXLog.logInfo(LOG_TAG, "trying to upload video only");
                // With no events there is no stream to finalize, so only pending video is
                // uploaded.
                try {
                    new UploadService.Builder(appContext).setOnlyVideo().build().upload();
                } catch (Exception ex) {
                    UserXLog.logThrowable(LOG_TAG, ex);
                }
            }
        }
    }

    public void stopVideoRecording() {
        // interrupt only signals the capture thread; the references are dropped at once, so the
        // next startVideoRecording builds a new task and queue.
        if (videoThread != null) {
            videoThread.interrupt();
            videoRecorder = null;
            videoThread = null;
            if (videoQueue != null) {
                videoQueue.clear();
                videoQueue = null;
            }
        }
    }

    /**
     * Switches manual video recording: off stops the capture thread and clears screenRecording.
     */
    public void setManualRecording(boolean enabled) {
        // Enabling only sets the flag; it does not start the capture thread.
        if (!enabled) {
            stopVideoRecording();
        }
        screenRecording.set(enabled);
    }

    /**
     * Stops video and session recording
     *
     * @param force also detach lifecycle tracking
     */
    public static void stopRecording(boolean force) {
        UserXLog.logInfo(LOG_TAG, "stopRecording requested");
        if (instance == null) {
            return;
        }

        instance.stopVideoRecording();

        // The event queue is cleared and set to null only when a session thread exists.
        if (instance.sessionThread != null) {
            instance.sessionThread.interrupt();
            if (instance.eventQueue != null) {
                instance.eventQueue.clear();
                instance.eventQueue = null;
            }
        }

        // force also undoes what startSession attached: lifecycle, window and frame-metrics hooks,
        // timers and the screenshot observer. It also marks the callbacks disabled, so a later
        // startSession must re-enable them.
        if (force) {
            instance.lifecycleCallbacks.resumed = false;
            instance.lifecycleCallbacks.disabled = true;
            FragmentTracker.clearFragmentState();
            try {
                ScreenshotObserver watcher = instance.lifecycleCallbacks.screenshotWatch;
                if (watcher != null) {
                    watcher.contentResolver.unregisterContentObserver(watcher.contentObserver);
                    instance.lifecycleCallbacks.screenshotWatch = null;
                }
            } catch (Throwable ex) {
                UserXLog.logError("UserXActivityLifecycleCallbacks",
                        "Unable to unregister screenshot watcher! " + ex.getMessage());
            }
            instance.lifecycleCallbacks.removeWindowCallbacks();
            TimerManager.getInstance().stopTimers();
            instance.lifecycleCallbacks.removeFrameMetricsListener(ActivityService.findCurrentActivity());
            final Application application = getCurrentApplication();
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(instance.lifecycleCallbacks);
            }
        }
    }

    public static void requestRedraw() {
        // Keeping more than 100 free slots means redraws are dropped rather than filling the
        // 1000-slot queue. Example: with 950 queued only 50 slots are free, so no request is
        // added. A null instance is also absorbed by the catch.
        try {
            // Only when the video queue exists and has room
            if (instance.videoQueue != null && instance.videoQueue.remainingCapacity() > 100) {
                // Queue a redraw request for the capture task
                instance.videoQueue.put(new TouchEnvelope(EventType.REDRAW, SystemClock.elapsedRealtime()));
            }
        } catch (Throwable ex) {
            // Print the stack trace
            ex.printStackTrace();
        }
    }

    /**
     * Loading this class creates the singleton and installs ExceptionHandler as the default
     * uncaught handler; the previous handler is saved in ExceptionHandlerHolder first.
     */
    public static class InstanceHolder {
        public static final UserXApi instance;

        static {
            UserXMain.instance = new UserXMain();
            ExceptionHandlerHolder.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
            instance = UserXMain.instance;
        }
    }

    /**
     * Calls ActivityThread.currentApplication by reflection; any failure, including a class that
     * isn't found, returns null.
     */
    public static Application getCurrentApplication() {
        Application application = null;
        try {
            Class activityThread = ClassLoaderUtils.findClass("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            application = (Application) method.invoke(null, (Object[]) null);
        } catch (Exception ignored) {
        }
        return application;
    }

    /**
     * Prefers the application stored by initialize and falls back to the reflective lookup, so it
     * can still return null.
     */
    public static Application getApplication() {
        if (appRef != null && appRef.get() != null) {
            return appRef.get();
        }
        return getCurrentApplication();
    }

}
