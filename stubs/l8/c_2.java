// Stand-in for florent37 ViewAnimator (com.github.florent37.viewanimator.ViewAnimator), which no
// registry serves. Only the members the app calls: the builder list, repeat count, duration and
// start, handing on to android.animation.ObjectAnimator.
package l8;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the animations of its builders together: each property animator gets this duration and
 * repeat count.
 */
public class c_2 {
    /** The builders added by the caller (ViewAnimator.animationList). */
    public final List<a_2> a = new ArrayList<>();
    /** Repeat count of every animator (ViewAnimator.repeatCount). */
    public int c = 0;
    /** Duration in ms of every animator (ViewAnimator.duration, 3000 by default). */
    public long d = 3000;

    /** Starts the animation (ViewAnimator.start()). */
    public c_2 a() {
        List<Animator> animators = new ArrayList<>();
        for (a_2 builder : a) {
            animators.addAll(builder.b);
        }
        for (Animator animator : animators) {
            animator.setDuration(d);
            ((android.animation.ValueAnimator) animator).setRepeatCount(c);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
        return this;
    }
}
