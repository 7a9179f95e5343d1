// Stand-in for florent37 ViewAnimator's AnimationBuilder
// (com.github.florent37.viewanimator.AnimationBuilder), which no registry serves. Only the members
// the app calls: its owner and property(name, values), handing on to ObjectAnimator.
package l8;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one ObjectAnimator per view and property for its owning c_2.
 */
public class a_2 {
    /** The animator this builder belongs to (AnimationBuilder.viewAnimator). */
    public final c_2 a;
    /** The property animators built so far. */
    public final List<Animator> b = new ArrayList<>();
    public final View[] views;

    public a_2(c_2 viewAnimator, View... views) {
        this.a = viewAnimator;
        this.views = views;
    }

    /** Animates the named float property of every view through the values (property()). */
    public a_2 a(String propertyName, float... values) {
        for (View view : views) {
            b.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }
}
