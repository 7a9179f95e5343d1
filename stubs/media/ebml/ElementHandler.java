package media.ebml;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * the receiver of the EBML elements read. */
public interface ElementHandler {
}
