package x8;

import android.net.Uri;
import java.util.Map;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public interface n_2 {
    i_2[] createExtractors_2();

    i_2[] d(Uri uri, Map map);
}
