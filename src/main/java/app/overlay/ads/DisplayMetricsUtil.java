/*
 * Fills a caller-supplied DisplayMetrics from the Activity's default display, so one metrics
 * object can be reused.
 */
package app.overlay.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class DisplayMetricsUtil {
    public static void readDisplayMetrics(Activity activity, DisplayMetrics outMetrics) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }
}
