package androidx.media2.player;

import androidx.media2.exoplayer.external.l_2;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * the player wrapper with its released flag (n), state (k), pending-play flag (o) and inner player (g). */
public class j0_2 {
    public boolean n;
    public boolean o;
    public d_2 k;
    public l_2 g;

    /** The player's state: inner player (c) and media source (e). */
    public static class d_2 {
        public l_2 c;
        public androidx.media2.exoplayer.external.source.a_2 e;
    }
}
