package androidx.media2.exoplayer.external.source;

import collector.PlaybackCollector;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * a media source that is prepared (h) and released (d). */
public abstract class m_2 {
    public abstract void h(Object handler, PlaybackCollector listener);

    public abstract void d(PlaybackCollector listener);
}
