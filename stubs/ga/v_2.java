package ga;

import android.os.Build;

/** Plain stand-in for ExoPlayer's Util (not served in a fitting form): the platform SDK level. */
public final class v_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
