/*
 * Feeds each frame's animation duration into the current screen capture task's idle time, and
 * resets the task's next capture time to zero when that duration is under 100000 nanoseconds. It
 * does nothing when disabled or when no capture task exists.
 */
package app.recorder;

import android.view.FrameMetrics;
import android.view.Window;

public class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {

    public final boolean enabled;

    public FrameMetricsListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        if (enabled) {
            ScreenCaptureTask captureTask = UserXMain.instance.videoRecorder;
            if (captureTask != null) {
                long frameMetric = frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION);
                captureTask.idleTime.set(frameMetric);
                if(frameMetric < 100000) {
                    captureTask.nextCaptureTime.set(0);
                }
            }
        }
    }

}
