package androidx.media2.player;

public class f0_2 extends m_2.k_2 {

    public final m_2 f;

    public f0_2(m_2 owner, int what, boolean flag) {
        owner.super(what, flag);
        this.f = owner;
    }

    /**
     * Clears o, then calls r(false), the counterpart of the r(true) call in e0_2.
     */
    @Override
    public void a() {
        j0_2 player = this.f.a;
        player.o = false;
        player.g.r(false);
    }
}
