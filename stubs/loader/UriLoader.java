package loader;

import android.net.Uri;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class UriLoader {
    /** One load of a Uri. */
    public static class Session {
        public boolean pending;

        public void load(Uri uri) {
        }
    }
}
