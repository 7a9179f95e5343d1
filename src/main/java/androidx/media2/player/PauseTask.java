/*
 * The pausing counterpart of PlayTask: it is built through the owner's inner type k_2, and a()
 * acts only on the owner's field a, never on state of its own.
 */
package androidx.media2.player;

public class PauseTask extends m_2.k_2 {

    public final m_2 owner;

    public PauseTask(m_2 owner, int what, boolean flag) {
        owner.super(what, flag);
        this.owner = owner;
    }

    /**
     * Clears o, then calls r(false), the counterpart of the r(true) call in PlayTask.
     */
    @Override
    public void a() {
        j0_2 player = this.owner.a;
        player.o = false;
        player.g.r(false);
    }
}
