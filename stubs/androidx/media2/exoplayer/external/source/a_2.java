package androidx.media2.exoplayer.external.source;

import collector.PlaybackCollector;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * the base media source. */
public class a_2 extends m_2 {
    @Override
    public void h(Object handler, PlaybackCollector listener) {
    }

    @Override
    public void d(PlaybackCollector listener) {
    }
}
