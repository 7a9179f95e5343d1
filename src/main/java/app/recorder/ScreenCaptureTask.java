/*
 * Background loop that, while an activity is found, observes screens roughly every 40 ms and
 * decides whether to take a screenshot. Queued touch envelopes trigger a capture first; otherwise
 * a REDRAW is issued once the frame interval has passed. Before capturing, it checks storage and
 * times a frame on the main thread with Choreographer. It skips when rendering is slow or a
 * fragment transition is running, otherwise captures the observed windows into a bitmap and saves
 * it, keeping the last file path. capturedViews is filled by DeviceScreenObserver and read by the
 * screenshot call in the same cycle.
 */
package app.recorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.ApiUrls;
import pro.userx.EventType;
import pro.userx.TouchEnvelope;
import pro.userx.model.TimedLabel;
import pro.userx.model.WindowInfo;

public class ScreenCaptureTask implements Runnable {
    /**
     * elapsedRealtime of the last capture; pollTask measures the frame interval from it.
     */
    public final AtomicLong lastCaptureTime = new AtomicLong(0L);
    /**
     * No REDRAW is issued before this time; it is pushed 50 ms ahead after a long idle.
     */
    public final AtomicLong nextCaptureTime = new AtomicLong(0L);
    /**
     * Time in ms of the previously measured frame callback, 0 before the first. It is written on
     * the main thread and read on the next measurement, hence atomic.
     */
    public final AtomicLong lastFrameTime = new AtomicLong(0L);
    /**
     * Passed to saveScreen and kept unchanged when saving returns null.
     */
    public String lastFilePath = null;
    public final BlockingQueue<TouchEnvelope> eventQueue;
    public long freeSpaceBytes = 0L;
    public long freeSpaceCheckTime = 0L;
    /**
     * Reset to -1 after each capture and after the idle check; a value above 100000 makes pollTask
     * delay the next capture by 50 ms.
     */
    public final AtomicLong idleTime = new AtomicLong(-1L);
    /**
     * Reused every cycle: cleared, filled by observeScreens, then handed to the screenshot call.
     */
    public final List<WindowInfo> capturedViews = new ArrayList<>();

    public ScreenCaptureTask(final BlockingQueue<TouchEnvelope> eventQueue) {
        UserXLog.logInfo("SaveImageTask", "SaveImageTask initialized");
        this.eventQueue = eventQueue;
    }

    /**
     * Despite its name, the cached value is the size of the storage directory, refreshed at most
     * every 10 s. If reading fails it becomes -1, which is below the limit and counts as enough,
     * and is rechecked 10 s later.
     */
    public final boolean hasEnoughStorage() {
        final long currentTime = System.currentTimeMillis();
        if (freeSpaceBytes == 0L || currentTime - freeSpaceCheckTime > 10000L) {
            long fileSize = -1L;
            try {
                fileSize = FileUtils.getSize(new File(ApiUrls.getStoragePath()));
            } catch (Exception e) {
            }
            freeSpaceBytes = fileSize;
            freeSpaceCheckTime = currentTime;
        }
        return freeSpaceBytes < UserXMain.instance.config.maxStorageBytes;
    }

    /**
     * Example: with maxDuration -1 and an "FPS" preference of 5, this returns 5 on Android O and
     * later and 2 below it. The result is always at least 1.
     */
    public final long getTargetFps() {
        long targetFps = UserXMain.instance.config.maxDuration;
        if (targetFps <= 0L) {
            final int fpsInt = UserXPrefs.instance.preferences.getInt("FPS", 3);
            targetFps = fpsInt <= 0 ? 3L : fpsInt;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O && targetFps > 2L ? 2L : targetFps;
    }

    /**
     * Order matters: rebuildCache blocks everything; queued envelopes come next, even before
     * nextCaptureTime. Example at 3 fps: 1000/3 is 333 in integer division, so a REDRAW is due
     * once more than 333 ms have passed since the last capture.
     */
    public final TouchEnvelope pollTask(final long currentTime) throws InterruptedException {
        if (UserXMain.instance.config.rebuildCache) {
            return null;
        }
        if (eventQueue.size() > 0) {
            return eventQueue.take();
        }
        if (currentTime < nextCaptureTime.get()) {
            return null;
        }
        if (idleTime.get() > 100000L) {
            nextCaptureTime.set(SystemClock.elapsedRealtime() + 50L);
            idleTime.set(-1L);
            return null;
        }
        final long targetFps = getTargetFps();
        if (currentTime - lastCaptureTime.get() > 1000 / targetFps) {
            return new TouchEnvelope(EventType.REDRAW, SystemClock.elapsedRealtime());
        }
        return null;
    }

    @Override
    public void run() {
        UserXLog.logInfo("SaveImageTask", "SaveImageTask started");
        try {
            while (!Thread.currentThread().isInterrupted()) {
                final Activity activity = ActivityService.findCurrentActivity();
                // With no activity the loop just waits 50 ms and looks again.
                if (activity == null) {
                    Thread.sleep(50L);
                } else {
                    try {
                        capturedViews.clear();
                        try {
                            // Failures are only logged, and capture continues with whatever
                            // windows reached capturedViews.
                            DeviceScreenObserver.observeScreens(activity, capturedViews);
                        } catch (Exception observeException) {
                            UserXLog.logErrorWithException("SaveImageTask", "Unable to observe screens!", observeException);
                        }
                        boolean waitForNext = false;
                        // During a touch, capture waits when captureEnabled is off, or when a
                        // WebView is present and scroll tracking is off.
                        if (WindowCallback.hasActiveTouch()) {
                            waitForNext = !UserXMain.instance.config.captureEnabled;
                            if (!MaskManager.scrollTracking.get() && MaskManager.getActiveWebView(activity) != null) {
                                waitForNext = true;
                            }
                        }
                        if (!waitForNext) {
                            final long currentTime = SystemClock.elapsedRealtime();
                            TouchEnvelope task = pollTask(currentTime);
                            if (task != null) {
                                // The envelope already taken from the queue is not put back when
                                // storage is short.
                                if (!hasEnoughStorage()) {
                                    UserXLog.logInfo("SaveImageTask", "Not enough free space to record session!");
                                    BatteryEventReporter.reportLowStorage();
                                } else {
                                    boolean isRenderSlow = true;
                                    final CountDownLatch latch = new CountDownLatch(1);
                                    // Starts at Integer.MAX_VALUE, so a timed-out measurement
                                    // counts as slow.
                                    final AtomicInteger frameDuration = new AtomicInteger(Integer.MAX_VALUE);
                                    // Measure the duration of the next frame on the main thread
                                    new Handler(Looper.getMainLooper()).post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    Choreographer.getInstance().postFrameCallback(
                                                        new Choreographer.FrameCallback() {
                                                            @Override
                                                            public final void doFrame(final long frameTimeNanos) {
                                                                final long frameTimeMillis = TimeUnit.MILLISECONDS.convert(frameTimeNanos, TimeUnit.NANOSECONDS);
                                                                // The first measured frame records duration 0 and
                                                                // counts as fast.
                                                                if (lastFrameTime.get() == 0L) {
                                                                    lastFrameTime.set(frameTimeMillis);
                                                                    frameDuration.set(0);
                                                                } else {
                                                                    // This is the gap since the previous measured
                                                                    // callback, not between adjacent frames. Example at
                                                                    // 3 fps: the limit is 333.3 * 1.5 = 500 ms, so a gap
                                                                    // of 400 passes and 520 is slow.
                                                                    final long lastFrameDuration = frameTimeMillis - lastFrameTime.get();
                                                                    lastFrameTime.set(frameTimeMillis);
                                                                    frameDuration.set((int) lastFrameDuration);
                                                                }
                                                                latch.countDown();

                                                            }
                                                        }
                                                    );
                                                }
                                            }
                                    );
                                    // Waits up to 3 s for the main thread; on timeout isRenderSlow
                                    // stays true.
                                    if (latch.await(3000L, TimeUnit.MILLISECONDS)) {
                                        final double frameDurationMillis = 1000.0 / getTargetFps();
                                        if ((long) frameDuration.get() <= (long) (frameDurationMillis * 1.5)) {
                                            isRenderSlow = false;
                                        }
                                    }
                                    if (!isRenderSlow) {
                                        // During a fragment transition nothing is captured and
                                        // lastCaptureTime is left unchanged, so the next cycle
                                        // tries again.
                                        if (!FragmentTracker.isTransitionRunning(activity)) {
                                            idleTime.set(-1L);
                                            // Uses the time taken before the frame wait, not the
                                            // time of the capture itself.
                                            lastCaptureTime.set(currentTime);
                                            final RecordingConfig config = UserXMain.instance.config;
                                            final Bitmap bitmap = ScreenshotUtils.captureBitmapSafely(
                                                capturedViews,
                                                activity,
                                                config.keyboardRendering,
                                                config.pauseOnBackground,
                                                config.videoQuality,
                                                config.fullScreen,
                                                config.secureCheck
                                            );
                                            if (bitmap != null) {
                                                final TimedLabel timedLabel = FileUtils.saveScreen(bitmap, lastFilePath);
                                                lastFilePath = timedLabel == null ? lastFilePath : timedLabel.getLabel();
                                                bitmap.eraseColor(Color.TRANSPARENT);
                                            }
                                        }
                                    } else {
                                        UserXLog.logInfo("SaveImageTask", "Skip screen capture! Slow rendering, frame dur: " + frameDuration.get());
                                    }
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        // Rethrown so the outer catch ends the loop.
                        throw e;
                    } catch (Throwable e) {
                        UserXLog.logThrowable("SaveImageTask", e);
                        // Other errors are logged, and continue skips the 40 ms pause, so the next
                        // cycle starts at once.
                        continue;
                    }
                    // Pause between cycles, which sets the loop rate at about 25 per second at
                    // most.
                    Thread.sleep(40L);
                }
            }
        } catch (final InterruptedException e) {
            // Interruption is the normal way the loop ends.
            UserXLog.logInfo("SaveImageTask", "SaveImageTask interrupted");
        } catch (final Throwable th) {
            UserXLog.logThrowable("SaveImageTask", th);
        }
        UserXLog.logInfo("SaveImageTask", "SaveImageTask finished");
    }
}
