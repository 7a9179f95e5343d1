package extractor;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * how a stream can be seeked. */
public interface SeekMap {
    /** A stream that cannot be seeked. */
    final class Unseekable implements SeekMap {
        public final long durationUs;
        public final long startPosition;

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }
    }
}
