package u9;

import java.util.List;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * a subtitle (event index, event time, cues at a time, event count). */
public interface d_2 {
    int a(long timeUs);

    long b(int index);

    List<a_2> c(long timeUs);

    int d();
}
