package androidx.media2.exoplayer.external;

import audio.FocusManager;
import collector.PlaybackCollector;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * the inner player: its source (u), collector (l), handler (d), focus (m) and internal player (c). */
public class l_2 {
    public androidx.media2.exoplayer.external.source.m_2 u;
    public PlaybackCollector l;
    public Object d;
    public FocusManager m;
    public d_2 c;
    public int state = 1;
    public int window;
    public boolean playWhenReady;

    public void u() {
    }

    public boolean k() {
        return playWhenReady;
    }

    public void t(boolean playWhenReady, int focusState) {
        this.playWhenReady = playWhenReady;
    }

    public int l() {
        return state;
    }

    public int c() {
        return window;
    }

    public void p(int window, long positionMs) {
        this.window = window;
    }

    public void r(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
