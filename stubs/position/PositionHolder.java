package position;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * a position an extractor asks to seek to. */
public final class PositionHolder {
    public long position;
}
