package playback;

import com.google.android.exoplayer2.w_2;

/** Plain stand-in for an internal of ExoPlayer (not served in a fitting form): a timeline made of several timelines. */
public class TimelineGroup extends w_2 {
    public w_2[] timelines = new w_2[0];
}
