package extractor;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * one track that an extractor writes samples to. */
public interface TrackOutput {
}
