// Stand-in for florent37 ViewAnimator (com.github.florent37.viewanimator.ViewAnimator), which no
// registry serves. Only the members the app uses: the builder list, repeat count, duration and
// start, handing on to android.animation.ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the animations of its builders together: each property animator gets this duration and
 * repeat count.
 */
public class ViewAnimator {
    /** The builders added by the caller. */
    public final List<AnimationBuilder> animationList = new ArrayList<>();
    /** Repeat count of every animator. */
    public int repeatCount = 0;
    /** Duration in ms of every animator, 3000 by default. */
    public long duration = 3000;

    /** Starts the animation. */
    public ViewAnimator start() {
        // Only duration and repeat count are applied; the library's start also applies
        // interpolator, start delay, repeat mode and its start and stop listeners.
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : animationList) {
            animators.addAll(builder.animatorList);
        }
        for (Animator animator : animators) {
            animator.setDuration(duration);
            ((android.animation.ValueAnimator) animator).setRepeatCount(repeatCount);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
        return this;
    }
}
