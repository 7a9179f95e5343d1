/*
 * Runs the embedded session recorder end to end against a local UserXServer, which serves settings
 * from a file and keeps each upload it receives by kind. setUp clears the static instances of
 * WorkManager and androidx.startup, then starts the app and the server. It also points ApiUrls at
 * the server through a system property and resets the recorder's static flags, counters and
 * lifecycle state, so each test begins with no session. Tests call UserX.init, drive
 * ActivityFeedback with synthetic touches and keys, then read the session's meta.stream and
 * screens.bin or the server's received files. They poll with a wall-clock deadline while advancing
 * the main looper.
 */
package com.pelletra.supercleanerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.pelletra.supercleanerpro.screen.main.personal.ActivityFeedback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.function.BooleanSupplier;

import app.recorder.ActivityService;
import app.recorder.DeviceScreenObserver;
import app.recorder.PopupTouchListener;
import app.recorder.SessionCounters;
import app.recorder.StreamingService;
import app.recorder.UserXApi;
import app.recorder.UserXMain;
import app.recorder.UserXPrefs;
import app.recorder.UserXTextWatcher;
import app.recorder.ViewUtils;
import app.recorder.WindowCallback;
import pro.userx.ApiUrls;
import pro.userx.TouchEnvelope;
import pro.userx.UserX;
import pro.userx.model.TouchGroup;
import pro.userx.server.UploadService;
import pro.userx.standin.UserXServer;

/**
 * The embedded session recorder against the stand-in backend: init, custom events, recording of
 * an activity with taps, upload on background, the server's config, and the public API.
 */
@RunWith(RobolectricTestRunner.class)
public class UserXRecorderTest {
    /** A key of valid form (UUID v4); the app itself keeps its placeholder. */
    private static final String KEY = "3f2b8c1e-7d4a-4e9b-8c2d-5a6f7e8d9c0b";

    /**
     * A fresh folder for each test holds the server's files and settings, and is removed after the
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private UserXServer server;
    /**
     * The recorder singleton, cast to UserXMain to reach its threads, flags, queue and lifecycle
     * fields.
     */
    private UserXMain sdk;

    @Before
    public void setUp() throws Exception {
        // WorkManager and androidx.startup keep their instance in statics across tests: start
        // both afresh on this test's application.
        clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(WorkManagerImpl.class, "sDefaultInstance");
        clearStatic(AppInitializer.class, "sInstance");
        // Started after the statics are cleared, so the startup provider initializes WorkManager
        // on this test's application.
        app = TestHost.start();
        // The server's URL is read back after start rather than fixed. The settings file starts
        // with the default settings, and single tests extend them by appending lines.
        server = new UserXServer(tmp.newFolder("server"), tmp.newFile("settings.properties")).start(0);
        server.writeSettings(UserXServer.DEFAULT_SETTINGS);
        // Set before ApiUrls.init below, so the recorder's requests go to this server.
        System.setProperty(ApiUrls.BASE_URL_SETTING, server.getBaseUrl());

        // The recorder keeps process-wide state; each test gets this test's application.
        sdk = (UserXMain) UserXMain.InstanceHolder.instance;
        // Stops any recording left by an earlier test before its flags are reset.
        UserXMain.stopRecording(true);
        // Clearing appRef and initialized lets UserX.init run in full again on this application.
        UserXMain.appRef = null;
        UserXMain.initialized.set(false);
        sdk.recordingFlags.sessionStarted.set(false);
        UserXPrefs.instance = null;
        UserXPrefs.init(app);
        ApiUrls.init(app);
        // With no session id, meta() reads "" until a new session starts.
        StreamingService.sessionId = null;
        StreamingService.eventCount.set(0);
        SessionCounters.sessionActive.set(false);
        SessionCounters.sessionCounter.set(0);
        // The lifecycle counters start with nothing resumed and the app counted as backgrounded.
        sdk.lifecycleCallbacks.resumedCount = 0;
        sdk.lifecycleCallbacks.wasBackgrounded = true;
        sdk.lifecycleCallbacks.lastPausedTime = 0;
        sdk.lifecycleCallbacks.resumed = false;
        DeviceScreenObserver.currentScreen = null;
        ActivityService.currentActivityState = null;
        UploadService.setShouldContinue(true);
    }

    @After
    public void tearDown() {
        UserXMain.stopRecording(true);
        System.clearProperty(ApiUrls.BASE_URL_SETTING);
        server.stop();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // Reflection on the named private static field; if the field is renamed, setup fails with
        // NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void waitFor(BooleanSupplier condition, long stepMs) throws InterruptedException {
        // A 30 s wall-clock deadline. Each round advances the main looper by stepMs and sleeps 10
        // ms, so recorder threads progress.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
    }

    private static String read(File file) {
        // A missing or unreadable file reads as "", so contains checks fail as assertions instead
        // of throwing.
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static File streamDir() {
        // The folder follows the current session id, so it changes whenever a new session starts.
        return new File(StreamingService.buildStreamPath(StreamingService.sessionId));
    }

    private static String meta() {
        return StreamingService.sessionId == null ? "" : read(new File(streamDir(), "meta.stream"));
    }

    private static void tap(ActivityFeedback activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The tap lands at the view's centre in screen coordinates, e.g. a 200 × 100 view at (40,
        // 300) gets (140, 350).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Down and up go through the decor view, the path a real tap takes, so the window callback
        // sees them; the up is stamped 50 ms after the down.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** An event of the given action with one finger per (x, y) pair, pointer i at index i. */
    private static MotionEvent fingers(int action, float... xy) {
        // Each pair is one finger, e.g. six values make three; a trailing odd value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices in every event built here.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The remaining arguments give no meta state or buttons, precision 1, and zero for device,
        // edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Init with a valid key, open the feedback screen, tap its message field, wait for frames. */
    private ActivityController<ActivityFeedback> recordFeedbackScreen() throws Exception {
        UserX.init(KEY);
        ActivityController<ActivityFeedback> controller = Robolectric.buildActivity(ActivityFeedback.class).setup();
        // 800 ms of looper time let the screen draw and the recorder attach to it before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ActivityFeedback activity = controller.get();
        tap(activity, activity.feedBackEditText);
        // Waits until the tap is written as a TOUCH line, screens.bin holds more than 12 bytes,
        // and an IMAGE line is in meta.stream.
        waitFor(() -> meta().contains("\"type\":\"TOUCH\"")
                && new File(streamDir(), "screens.bin").length() > 12 && meta().contains("\"type\":\"IMAGE\""), 20);
        return controller;
    }

    @Test
    public void init_withValidKey_startsRecordingAndAppliesSwitches() throws Exception {
        UserX.init(KEY);
        UserX.setKeyboardRenderingEnabled(false);
        UserX.setAutodetectFragments(false);
        UserX.setAutodetectDialogsAndMenus(true);

        assertTrue(UserXMain.initialized.get());
        assertTrue(sdk.sessionThread.isAlive());
        assertTrue(sdk.videoThread.isAlive());
        assertFalse(sdk.config.keyboardRendering);
        assertFalse(DeviceScreenObserver.fragmentTrackingEnabled.get());
        assertTrue(DeviceScreenObserver.modalTrackingEnabled.get());
        // The key must be stored and exactly one config request must reach the server.
        waitFor(() -> KEY.equals(UserXPrefs.getApiKey()) && server.received("configs").length == 1, 50);
        assertTrue(read(server.received("configs")[0]).contains("\"appPackage\":\"com.pelletra.supercleanerpro\""));
    }

    @Test
    public void addEvent_writesEventLine() throws Exception {
        UserX.init(KEY);
        UserX.addEvent("Scan finished");

        // Read right after addEvent with no wait: the event line must already be in meta.stream.
        assertTrue(meta().contains("\"type\":\"EVENT\""));
        assertTrue(meta().contains("\"name\":\"Scan finished\""));
    }

    @Test
    public void activityWithTapKeyAndCrash_isRecordedWithFrames() throws Exception {
        ActivityFeedback activity = recordFeedbackScreen().get();
        // A volume-up key release through the decor view must appear as a KEY_PRESSED event.
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // The folder is taken before the crash, so the check below reads this session's file
        // whatever sessionId holds afterwards.
        File folder = streamDir();
        // Calls the installed default uncaught-exception handler directly on the current thread,
        // so the crash is recorded without ending the run.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        String meta = read(new File(folder, "meta.stream"));
        assertTrue(meta.contains("\"type\":\"ACTIVITY\"") && meta.contains("\"phase\":\"RESUME\""));
        assertTrue(meta.contains("\"type\":\"SCREEN\"") && meta.contains("\"className\":\"ActivityFeedback\""));
        assertTrue(meta.contains("\"kind\":\"TAP\"") && meta.contains("\"viewTitle\":\"et_feedback_message\""));
        assertTrue(meta.contains("\"name\":\"KEY_PRESSED\"") && meta.contains("\"key\":\"VOLUME_UP\""));
        assertTrue(meta.contains("\"type\":\"CRASH\"") && meta.contains("\"message\":\"boom\""));
        assertTrue(meta.contains("\"type\":\"DEVICE_INFO\""));
    }

    @Test
    public void background_uploadsStreamFramesAndIconToServer() throws Exception {
        // needToUploadAppIcon is added to the served settings, and the app is given an icon to
        // send.
        server.writeSettings(UserXServer.DEFAULT_SETTINGS + "needToUploadAppIcon=true\n");
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(0xff2e7d32));
        ActivityController<ActivityFeedback> controller = recordFeedbackScreen();
        UserX.addEvent("Feedback opened");
        File folder = streamDir();
        // Pausing and stopping the only activity sends the app to the background, which is what
        // starts the upload.
        controller.pause().stop();

        waitFor(() -> server.received("sessions").length > 0 && server.received("video").length > 0
                && server.received("icons").length > 0, 500);

        String sent = read(server.received("sessions")[0]);
        // The uploaded session body must hold every event type that the recording produced.
        for (String type : new String[]{"ACTIVITY", "SCREEN", "TOUCH", "EVENT", "IMAGE", "TIME_INFO", "DEVICE_INFO"}) {
            assertTrue(type, sent.contains("\"type\":\"" + type + "\""));
        }
        assertTrue(server.received("video")[0].length() > 12);
        assertTrue(server.received("icons")[0].length() > 0);
        // The server logs each request, and the key must travel as Api-Key.
        assertTrue(read(new File(tmp.getRoot(), "server/requests.log")).contains("Api-Key=" + KEY));
        // After the upload, the local stream folder is deleted.
        waitFor(() -> !folder.exists(), 50);
    }

    @Test
    public void stopWhileFrameIsTaken_endsCaptureThread() throws Exception {
        recordFeedbackScreen();
        // Kept in a local, so the join and checks below use this same thread.
        Thread capture = sdk.videoThread;
        // The paused main looper draws only when the test idles it, so the thread waits there.
        waitFor(() -> capture.getState() == Thread.State.WAITING
                && Arrays.toString(capture.getStackTrace()).contains("ScreenshotUtils.captureBitmap("), 20);
        // Stopping while the thread waits inside captureBitmap must end it within 5 s.
        sdk.stopVideoRecording();
        capture.join(5000);
        assertFalse(capture.isAlive());
        File screens = new File(streamDir(), "screens.bin");
        long frames = screens.length();
        // A further second of looper time must add no bytes to screens.bin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(frames, screens.length());
    }

    @Test
    public void serverRefusingVideo_dropsFramesButClearsStream() throws Exception {
        // With canUploadVideo=false, the session is uploaded and the stream folder removed, but no
        // video request arrives.
        server.writeSettings(UserXServer.DEFAULT_SETTINGS + "canUploadVideo=false\n");
        ActivityController<ActivityFeedback> controller = recordFeedbackScreen();
        File folder = streamDir();
        controller.pause().stop();

        waitFor(() -> server.received("sessions").length > 0 && !folder.exists(), 500);
        assertEquals(0, server.received("video").length);
    }

    @Test
    public void configDownload_appliesFpsAndNoVideo() throws Exception {
        server.writeSettings(UserXServer.DEFAULT_SETTINGS + "fps=5\nallowSaveVideo=false\n");
        UserX.init(KEY);

        // FPS is read with 3 as its default, so 5 shows the downloaded config was applied; with
        // video not allowed the video thread is gone, and a new activity must not start one.
        waitFor(() -> UserXPrefs.instance.preferences.getInt("FPS", 3) == 5 && sdk.videoThread == null, 50);
        assertFalse(sdk.recordingFlags.isVideoAllowed());
        Robolectric.buildActivity(ActivityFeedback.class).setup();
        assertNull(sdk.videoThread);
    }

    @Test
    public void blockedAccount_stopsRecordingAndRefusesInit() throws Exception {
        // The blocking duration of 3 600 000 ms (one hour) must be stored as the account's
        // inactive time.
        server.writeSettings(UserXServer.DEFAULT_SETTINGS + "blocked=true\nblockingDuration=3600000\n");
        UserX.init(KEY);

        waitFor(() -> UserXPrefs.getAccountInactiveTime() == 3600000L, 50);
        waitFor(() -> sdk.lifecycleCallbacks.disabled, 50);
        assertFalse(UserXMain.isRecordingAllowed());
        // initialized is reset so the second init runs its checks again, and the stored block
        // makes it refuse.
        UserXMain.initialized.set(false);
        UserX.init(KEY);
        assertFalse(UserXMain.initialized.get());
    }

    @Test
    public void badKeys_areRefused() throws Exception {
        // A key not in UUID form and a key that differs from KEY only in the version digit of its
        // third group are both refused.
        UserX.init("YOUR_USERX_API_KEY");
        assertFalse(UserXMain.initialized.get());
        UserX.init("3f2b8c1e-7d4a-1e9b-8c2d-5a6f7e8d9c0b");
        assertFalse(UserXMain.initialized.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, the server has received no config request.
        assertEquals(0, server.received("configs").length);
    }

    @Test
    public void publicApi_masksViewsAndWritesScreensAndEvents() throws Exception {
        UserX.init(KEY);
        UserXApi api = UserXMain.InstanceHolder.instance;
        View view = new View(app);
        // trackView marks the view as tracked; removeViews unmarks it.
        api.trackView(view);
        assertTrue(ViewUtils.isTrackedView(view));
        api.removeViews(view);
        assertFalse(ViewUtils.isTrackedView(view));

        // A manual screen title is written as a SCREEN line with manual true; addStringParams
        // writes an event named "purchase" with sku=pro.
        api.setScreenTitle("Checkout");
        api.addStringParams("purchase", "sku", "pro");
        api.setVideoTimestamp(1234L);

        String meta = meta();
        assertTrue(meta.contains("\"className\":\"Checkout\"") && meta.contains("\"manual\":true"));
        assertTrue(meta.contains("\"name\":\"purchase\"") && meta.contains("\"sku\":\"pro\""));
        assertNotNull(sdk.videoRecorder);
        // setVideoTimestamp sets the recorder's next capture time to the given value.
        assertEquals(1234L, sdk.videoRecorder.nextCaptureTime.get());
    }

    @Test
    public void touchGroups_followPointerIndexAndEndOnCancel() throws Exception {
        UserX.init(KEY);
        ActivityFeedback activity = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        View decor = activity.getWindow().getDecorView();
        // ACTION_POINTER_INDEX_SHIFT puts the pointer index into the action, e.g. POINTER_DOWN | 1
        // << shift is a down of the finger at index 1.
        int shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        decor.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100, 100));
        decor.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << shift, 100, 100, 300, 300));
        decor.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 2 << shift, 100, 100, 300, 300, 500, 500));
        // The middle finger is lifted and put down again.
        decor.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << shift, 100, 100, 300, 300, 500, 500));
        // Put down again at (320, 320), under the same index 1.
        decor.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << shift, 100, 100, 320, 320, 500, 500));

        List<TouchGroup> groups = ((WindowCallback) activity.getWindow().getCallback()).touches;
        // Groups follow pointer index: group 1's first point must lie left of group 2's, whose
        // finger stays at x 500.
        assertTrue(groups.get(1).getFirstItem().getX() < groups.get(2).getFirstItem().getX());
        decor.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 140, 320, 360, 500, 540));
        // A move keeps the touch active; a cancel must end it without an up for each finger.
        assertTrue(WindowCallback.hasActiveTouch());
        decor.dispatchTouchEvent(fingers(MotionEvent.ACTION_CANCEL, 100, 140, 320, 360, 500, 540));
        assertFalse(WindowCallback.hasActiveTouch());
    }

    @Test
    public void queuedKeyboardTaps_keepTheirTimeAndAFullQueueDoesNotBlockATap() throws Exception {
        // A queue of capacity 2 replaces the recorder's event queue, so entries can be polled and
        // the queue can be filled.
        ArrayBlockingQueue<Object> queue = new ArrayBlockingQueue<>(2);
        sdk.eventQueue = queue;
        UserXTextWatcher.sendInputKeyEvent();
        // 100 ms of looper time pass between the two keyboard taps; their recorded times must
        // differ by exactly that, so each tap is stamped when it is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        UserXTextWatcher.sendInputKeyEvent();
        long first = ((TouchEnvelope) queue.poll()).getGroup().getFirstItem().getTime();
        long second = ((TouchEnvelope) queue.poll()).getGroup().getFirstItem().getTime();
        assertEquals(100, second - first);

        // Fills the queue to capacity; a tap that waited for room would keep its thread alive past
        // the 5 s join.
        queue.add("waiting");
        queue.add("waiting");
        View view = new View(app);
        Thread tap = new Thread(() -> new PopupTouchListener(new Rect())
                .onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)));
        tap.start();
        tap.join(5000);
        boolean blocked = tap.isAlive();
        // Interrupted so that a blocked thread does not outlive the check.
        tap.interrupt();
        assertFalse(blocked);
    }

    @Test
    public void crash_isTaggedWithTheStreamSession() throws Exception {
        UserX.init(KEY);
        UserX.addEvent("Scan finished");
        // The session id at the time the event is written; the crash line must carry it as
        // externalId.
        String session = StreamingService.sessionId;
        File folder = streamDir();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        assertTrue(read(new File(folder, "meta.stream")).contains("\"externalId\":\"" + session + "\""));
    }

    @Test
    public void videoOnlyUpload_keepsUnsentMetadata() throws Exception {
        UserX.init(KEY);
        UserX.addEvent("Scan finished");
        File meta = new File(streamDir(), "meta.stream");
        // Starts a video-only upload through WorkManager; the work tagged DATA_SERVICE_ID is then
        // polled until it finishes.
        new UploadService.Builder(app).setOnlyVideo().build().upload();

        WorkManager workManager = WorkManager.getInstance(app);
        waitFor(() -> {
            try {
                // get() blocks on the future; any failure counts as not done yet and the poll goes
                // on.
                List<WorkInfo> infos = workManager.getWorkInfosByTag("DATA_SERVICE_ID").get();
                return !infos.isEmpty() && infos.get(0).getState().isFinished();
            } catch (Exception e) {
                return false;
            }
        }, 500);
        // The metadata was not sent, so its event line must still be in meta.stream.
        assertTrue(read(meta).contains("\"name\":\"Scan finished\""));
    }
}
