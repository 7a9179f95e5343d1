package androidx.media2.exoplayer.external;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * a playback info snapshot. */
public class h_2 {
}
