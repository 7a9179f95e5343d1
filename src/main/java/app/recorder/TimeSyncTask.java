package app.recorder;

import android.app.Application;

/**
 * Runnable that runs the time synchronization.
 */
public final class TimeSyncTask implements Runnable {

    // When true, the reset step runs before syncing
    public final boolean resetOnSync;

    /**
     * The flag is fixed for the task's lifetime.
     */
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
            // Each field write below is made while holding this instance's monitor.
            wd.f_2 syncInstance = wd.f_2.b;

            // Set host and timeouts
            String baseUrl = pro.userx.ServerConfig.getBaseUrl();
            synchronized (syncInstance) {
                syncInstance.a = baseUrl;
            }
            synchronized (syncInstance) {
                wd.f_2.g = 4000;
            }
            // Attach the application-backed helper
            synchronized (syncInstance) {
                wd.f_2.c.a = new wd.d_2(app);
            }
            synchronized (syncInstance) {
                wd.f_2.h = 3000;
            }

            // Reset before syncing when requested
            if (resetOnSync) {
                // Runs before the sync, only when resetOnSync is set.
                wd.f_2.a();
            }

            // Run the synchronization
            syncInstance.b();

            long finishTime = System.currentTimeMillis();
            UserXLog.logInfo("TimerHelper", "syncTime finished, processingTime: " + (finishTime - startTime));
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the calling thread or executor keeps
            // running.
            UserXLog.logError("TimerHelper", "syncTime error, msg: " + e.getMessage());
        }
    }
}
