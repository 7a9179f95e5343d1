package tools;

import android.app.Activity;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class Utils {
    public static float scaleFactor(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static String encodeQuery(Object query) {
        return query == null ? "" : query.toString();
    }
}
