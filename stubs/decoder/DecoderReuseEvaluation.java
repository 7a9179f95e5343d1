package decoder;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * decoder statistics passed to renderer listeners. */
public final class DecoderReuseEvaluation {
}
