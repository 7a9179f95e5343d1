package ac3;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * AC-3 frame sizes. */
public final class Ac3Util {
    public static int getSyncframeSize(int fscod, int frmsizecod) {
        // Always throws here, while ExoPlayer's Ac3Util works the size out from its frame-size
        // tables.
        throw new UnsupportedOperationException("AC-3 frame sizes are not part of this stand-in");
    }
}
