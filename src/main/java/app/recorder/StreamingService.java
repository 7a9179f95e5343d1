/*
 * Records a session as a sequence of events, each serialized with toJson and handed to
 * FileUtils.appendMeta, with the session id and an event counter kept in static fields.
 * ensureSession opens a session keyed by the current time. The push helpers wrap names, properties
 * and messages into event objects and route them through pushEvent, which drops events when the
 * last init was manual and recording is not in progress. finalizeStream appends a time-info and a
 * device-info event, then clears the id and counter and returns the closed id.
 */
package app.recorder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import json.AdvertisingIdReader;
import pro.userx.ApiUrls;
import pro.userx.model.DeviceInfo;
import pro.userx.streaming.events.CustomEvent;
import pro.userx.streaming.events.DeviceInfoEvent;
import pro.userx.streaming.events.LogEvent;
import pro.userx.streaming.events.StreamEvent;
import pro.userx.streaming.events.SystemEvent;
import pro.userx.streaming.events.TimeInfoEvent;
import app.time.Clock;

public class StreamingService {

  public static String sessionId;

  /**
   * Incremented before serialization, so events whose toJson or write fails are still counted;
   * reset by ensureSession and finalizeStream.
   */
  public static final AtomicInteger eventCount = new AtomicInteger(0);

  public static String finalizeStream(Context appContext) {
    // Captured before the reset at the end so the caller receives the id of the session being
    // closed.
    String session = StreamingService.sessionId;
    UserXLog.logInfo("StreamingService", "finalize stream");
    pushSessionInfo();
    WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    // Real metrics give the full display size in pixels, while the dp and inch values below come
    // from resource metrics.
    display.getRealMetrics(metrics);
    int screenWidth = metrics.widthPixels;
    int screenHeight = metrics.heightPixels;
    Resources resources = appContext.getResources();
    DisplayMetrics dm = resources.getDisplayMetrics();
    // For example, 1080 px at density 2.75 rounds 392.7 to 393 dp.
    int heightDp = Math.round(dm.heightPixels / dm.density);
    int widthDp = Math.round(dm.widthPixels / dm.density);
    float yInches = dm.heightPixels / dm.ydpi;
    float xInches = dm.widthPixels / dm.xdpi;
    // Each axis is pixels over dpi; 1080 x 2340 px at 440 dpi gives about 2.45 and 5.32 in, a 5.86
    // in diagonal and no tablet, while 1200 x 1920 px at 200 dpi gives 11.3 in.
    double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
    boolean tablet = diagonalInches >= 6.95;
    DeviceInfo deviceInfo = new DeviceInfo(screenWidth, screenHeight, tablet, widthDp, heightDp);
    pushEvent(new DeviceInfoEvent(
        UserXPrefs.getApiKey(),
        appContext.getPackageName(),
        "4.0.2",
        211,
        AppInfo.isDebuggable(),
        Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID),
        Build.MANUFACTURER,
        Build.MODEL,
        AppInfo.getAppVersionName(appContext),
        String.valueOf(AppInfo.getVersionCode(appContext)),
        Build.VERSION.RELEASE,
        deviceInfo.getScreenWidth(),
        deviceInfo.getScreenHeight(),
        deviceInfo.isTablet(),
        deviceInfo.getWidthDp(),
        deviceInfo.getHeightDp(),
        AdvertisingIdReader.read(appContext),
        UserXPrefs.instance.preferences.getString("USER_ID", null),
        UserXPrefs.getExternalId(),
        UserXPrefs.getThirdPartyIds()
    ));
    // The next ensureSession call then starts a fresh id.
    sessionId = null;
    eventCount.set(0);
    return session;
  }

  public static void pushEvent(StreamEvent streamEvent) {
    boolean manualInitMode = UserXPrefs.instance.preferences.getBoolean("LAST_INIT_IN_MANUAL_MODE", false);
    // Dropped events are logged but not counted.
    if (manualInitMode && !UserXMain.instance.recordingFlags.isSessionRecordingInProcess()){
      UserXLog.logInfo("StreamingService", "ignore stream push! sessionRecordingInProcess = false");
      return;
    }
    try {
      eventCount.incrementAndGet();
      String jsonMessage = streamEvent.toJson();
      // A false result is only logged; the event is not retried.
      boolean writeResult = FileUtils.appendMeta(jsonMessage);
      if (!writeResult) {
        UserXLog.logWarning("StreamingService", "pushEvent with writeResult=false! eventJson: " + jsonMessage);
      }
    } catch (Exception e) {
      UserXLog.logErrorWithException("StreamingService", "Unable to pushEvent", e);
    }
  }

  public static void ensureSession() {
    if (sessionId == null) {
      // Repeated calls keep the existing id; only a cleared id is replaced.
      sessionId = String.valueOf(System.currentTimeMillis());
      eventCount.set(0);
    }
  }

  public static void pushCustomEvent(String customEventName, String propertyKey, String propertyValue) {
    Map<String, String> properties = Collections.singletonMap(propertyKey, propertyValue);
    pushEvent(new SystemEvent(SystemClock.elapsedRealtime(), customEventName, properties));
  }

  public static void pushUserEvent(String name, Map<String, String> properties) {
    AtomicInteger counter = SessionCounters.sessionCounter;
    int currentValue = counter.getAndIncrement();
    // getAndIncrement keeps counting past the limit: a value of 499 pushes the event and then
    // USER_EVENTS_LIMIT, while 500 and above push nothing. The counter is not reset in this class.
    if ( currentValue < 500 ) {
      pushEvent(new CustomEvent(0L, name, properties));
      // report once that the per-session limit of user events is reached
      if ( ++currentValue == 500 ) {
        pushEvent(new SystemEvent(SystemClock.elapsedRealtime(), "USER_EVENTS_LIMIT", null));
      }
    }
  }

  public static void pushMessageEvent(String message) {
    pushEvent(new LogEvent(SystemClock.elapsedRealtime(), message));
  }

  public static void pushSessionInfo() {
    // A missing server time is sent as 0.
    Long serverTime = Clock.getServerTime();
    TimeInfoEvent timeInfoEvent = new TimeInfoEvent(
        System.currentTimeMillis(),
        serverTime == null ? 0L : serverTime.longValue(),
        SystemClock.elapsedRealtime()
    );
    pushEvent(timeInfoEvent);
  }

  public static String buildStreamPath(String timestamp) {
    // Yields "<storage path>/streams/<timestamp>".
    return getStreamsPath() + "/" + timestamp;
  }

  public static String getStreamsPath() {
    return ApiUrls.getStoragePath() + "/streams";
  }
}
