package u9;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * one subtitle cue. */
public final class a_2 {
    public final CharSequence text;

    public a_2(CharSequence text) {
        this.text = text;
    }
}
