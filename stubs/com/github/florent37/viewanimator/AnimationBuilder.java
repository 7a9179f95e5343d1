// Stand-in for florent37 ViewAnimator's AnimationBuilder
// (com.github.florent37.viewanimator.AnimationBuilder), which no registry serves. Only the members
// the app uses: its owner and property(name, values), handing on to ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one ObjectAnimator per view and property for its owning ViewAnimator.
 */
public class AnimationBuilder {
    /** The animator this builder belongs to. */
    public final ViewAnimator viewAnimator;
    /** The property animators built so far. */
    public final List<Animator> animatorList = new ArrayList<>();
    public final View[] views;

    public AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /** Animates the named float property of every view through the values. */
    public AnimationBuilder property(String propertyName, float... values) {
        // Values go to ObjectAnimator exactly as given; the library's builder can first convert
        // them from dp to pixels after dp().
        for (View view : views) {
            animatorList.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }
}
