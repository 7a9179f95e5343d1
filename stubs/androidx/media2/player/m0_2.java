package androidx.media2.player;

import java.util.List;

/** Plain stand-in for an internal of media2, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class m0_2 {
    public interface b_2 {
        void g(m_2 adapter, List tracks);
    }
}
