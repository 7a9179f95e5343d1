/*
 * Mirrors PauseTask: both read the owner's field a and clear o, and they differ in the flag passed
 * to r and in the seek made here first.
 */
package androidx.media2.player;

public class PlayTask extends m_2.k_2 {

    public final m_2 owner;

    public PlayTask(m_2 owner, int what, boolean flag) {
        // k_2 is an inner class of m_2, so the qualified super call supplies owner as its
        // enclosing instance.
        owner.super(what, flag);
        this.owner = owner;
    }

    /**
     * Clears o. When l() reports 4, seeks to position 0 of window c() before calling r(true).
     */
    @Override
    public void a() {
        j0_2 player = this.owner.a;
        player.o = false;
        if (player.g.l() == 4) {
            androidx.media2.exoplayer.external.l_2 exoPlayer = player.g;
            exoPlayer.p(exoPlayer.c(), 0L);
        }
        player.g.r(true);
    }
}
