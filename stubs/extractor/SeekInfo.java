package extractor;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public interface SeekInfo {
    long getDurationUs();

    boolean isSeekable();

    /** A stream that cannot be seeked. */
    class NotSeekable implements SeekInfo {
        public final long durationUs;
        public final long startPosition;

        public NotSeekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
