package androidx.media2.player;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * the player's task queue; each task runs a() on the player. */
public class m_2 {
    public j0_2 a;

    /** Told of track changes through a listener. */
    public interface j_2 {
        void b(m0_2.b_2 listener);
    }

    /** One queued player task. */
    public abstract class k_2 {
        public final int what;
        public final boolean flag;

        public k_2(int what, boolean flag) {
            this.what = what;
            this.flag = flag;
        }

        public abstract void a();
    }
}
