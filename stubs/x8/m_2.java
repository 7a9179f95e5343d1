package x8;

import android.net.Uri;
import java.util.Map;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class m_2 {
    public static i_2[] a(n_2 factory, Uri uri, Map map) {
        return factory.createExtractors_2();
    }

    public static i_2[] b() {
        return new i_2[0];
    }
}
