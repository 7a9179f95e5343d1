package app.util;

import android.os.Handler;

public class MainThreadPoster {
    /**
     * Bound to the looper of the thread that loads this class.
     */
    public static Handler handler = new Handler();

    public static boolean postDelayed(Runnable runnable, long delay) {
        // Reports false, without posting, once the handler is cleared.
        if (handler == null) {
            return false;
        }
        handler.postDelayed(runnable, delay);
        return true;
    }
}
