/*
 * Synchronizes time through the TrueTime library. Each run points the shared TrueTime instance at
 * the server base URL, sets its UDP timeout and maximum server response delay, and attaches a
 * SharedPreferences-backed disk cache for the application. It then optionally clears cached time
 * and calls initialize. The duration is logged on success, and any exception is logged instead of
 * propagating.
 */
package app.recorder;

import android.app.Application;

import com.instacart.library.truetime.SharedPreferenceCacheImpl;
import com.instacart.library.truetime.TrueTime;

/**
 * Runnable that runs the time synchronization.
 */
public final class TimeSyncTask implements Runnable {

    // When true, the reset step runs before syncing
    public final boolean resetOnSync;

    public TimeSyncTask(boolean resetOnSync) {
        this.resetOnSync = resetOnSync;
    }

    @Override
    public void run() {
        try {
            UserXLog.logInfo("TimerHelper", "syncTime start");
            long startTime = System.currentTimeMillis();

            // Configure the time-sync singleton
            Application app = UserXMain.getApplication();
            TrueTime syncInstance = TrueTime.INSTANCE;

            // Set host and timeouts
            String baseUrl = pro.userx.ServerConfig.getBaseUrl();
            synchronized (syncInstance) {
                syncInstance._ntpHost = baseUrl;
            }
            synchronized (syncInstance) {
                // Both limits are in milliseconds: 4 seconds for the UDP socket and 3 seconds for
                // the maximum server response delay.
                TrueTime._udpSocketTimeoutInMillis = 4000;
            }
            // Attach the application-backed helper
            synchronized (syncInstance) {
                TrueTime.DISK_CACHE_CLIENT._cacheInterface = new SharedPreferenceCacheImpl(app);
            }
            synchronized (syncInstance) {
                TrueTime._serverResponseDelayMax = 3000;
            }

            // Reset before syncing when requested
            if (resetOnSync) {
                // Cached time information is cleared only after the new cache interface is
                // attached and before initialize runs.
                TrueTime.clearCachedInfo();
            }

            // Run the synchronization
            syncInstance.initialize();

            long finishTime = System.currentTimeMillis();
            UserXLog.logInfo("TimerHelper", "syncTime finished, processingTime: " + (finishTime - startTime));
        } catch (Exception e) {
            UserXLog.logError("TimerHelper", "syncTime error, msg: " + e.getMessage());
        }
    }
}
