/*
 * When the done animation ends, hides the done layout and swaps imgResult to the feature's
 * animation file, or to trash_can.json when no feature is set. It then plays that animation and
 * calls AdManager.show.
 */
package app.result.ui;

import android.animation.Animator;
import android.view.View;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;

import ads.interstitial.AdManager;

public class ResultAnimationListener implements Animator.AnimatorListener {
    public final ResultAcitvity activity;

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }

    public ResultAnimationListener(ResultAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Stopping imgDone first keeps it from running on after its layout is hidden.
        activity.imgDone.cancelAnimation();

        activity.llDone.setVisibility(View.GONE);

        boolean loop = true;

        if (activity.featureType != null) {
            // Deep clean plays its result animation once. Every other feature, and the no-feature
            // case, loops.
            if (activity.featureType.titleRes == R.string.deep_clean) {
                loop = false;
            }
            activity.imgResult.setAnimation(activity.featureType.animationFile);
        } else {
            activity.imgResult.setAnimation("trash_can.json");
        }

        activity.imgResult.loop(loop);
        activity.imgResult.playAnimation();

        AdManager.show(activity, null, false);
    }
}
