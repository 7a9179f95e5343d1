package media;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * shared constants. */
public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
