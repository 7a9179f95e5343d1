package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    /**
     * Bound to the main looper, whichever thread loads this class.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static boolean postDelayed(Runnable runnable, long delay) {
        // Reports false, without posting, once the handler is cleared.
        if (handler == null) {
            return false;
        }
        handler.postDelayed(runnable, delay);
        return true;
    }
}
