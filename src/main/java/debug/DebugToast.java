/*
 * Checks the running app's FLAG_DEBUGGABLE bit on each call and shows a short toast only when that
 * bit is set; otherwise show does nothing.
 */
package debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

/**
 * Short developer toasts (e.g. which reminder was switched off) that show only in a debuggable
 * build.
 */
public final class DebugToast {
    private DebugToast() {
    }

    public static void show(Context context, String message) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
