package app.recorder;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * Tracks the top fragment to detect running fragment transitions.
 */
public class FragmentTracker {

    // Currently tracked fragment with start time and duration
    public static pro.userx.model.FragmentRecord lastFragment;
    // Object whose getFragments() lists the current fragments
    public static Object activeFragmentHost;
    // Default transition duration fallback
    public static long transitionDurationMs = 150;

    /**
     * Determines if a fragment transition animation is still playing.
     * Uses fragment internals to resolve animation duration when unavailable.
     */
    public static boolean isTransitionRunning(Activity activity) {
        // Stays null when no host is tracked or its list is empty; duration resolution then uses
        // the default.
        Object topFragment = null;

        // Try to capture active fragment from the tracked fragment host
        if (activeFragmentHost != null) {
            // The host is called reflectively, so any object exposing getFragments() works; a
            // non-List result is ignored.
            Object fragmentsList = ClassLoaderUtils.callMethod(activeFragmentHost, "getFragments");
            if (fragmentsList instanceof List) {
                List<?> fragments = (List<?>) fragmentsList;
                if (!fragments.isEmpty()) {
                    // The last entry is taken as the top fragment.
                    topFragment = fragments.get(fragments.size() - 1);
                    // The fragment's toString() is its identity, so two fragments with equal
                    // strings count as the same one.
                    String fragmentName = topFragment.toString();

                    // Start a new record if the top fragment changed
                    boolean isDifferentFragment = lastFragment == null ||
                            !lastFragment.getName().equals(fragmentName);
                    if (isDifferentFragment) {
                        // A new record restarts the timing window and has no duration yet; an
                        // unchanged top fragment keeps its original start time.
                        lastFragment = new pro.userx.model.FragmentRecord(fragmentName, System.currentTimeMillis());
                    }
                }
            }
        }

        // No fragment means no transition
        if (lastFragment == null) {
            return false;
        }

        // With no host, a previously tracked record is still timed until cleared.
        long elapsed = System.currentTimeMillis() - lastFragment.getStartTime();
        long duration = lastFragment.getDuration();

        // Resolve duration only the first time we detect the fragment
        if (duration == -1) {
            // Runs once per record; the result is stored so later calls skip reflection.
            duration = resolveDuration(activity, topFragment);

            // Fall back to the default duration
            if (duration == -1) {
                duration = transitionDurationMs;
            }
            lastFragment.setDuration(duration);
        }

        // Example: a 300 ms view animation padded to 400 ms reports a running transition for the
        // first 400 ms after the fragment appeared.
        return elapsed < duration;
    }

    /**
     * Attempts to resolve fragment transition duration from the view or internal
     * state.
     */
    private static long resolveDuration(Activity activity, Object fragment) {
        // -1 means no duration was found.
        long duration = -1;

        // Preferred path: use the fragment view animation
        try {
            Object viewObj = ClassLoaderUtils.getFieldValue("mView", fragment);
            if (viewObj instanceof View) {
                View view = (View) viewObj;
                if (view.getAnimation() != null) {
                    duration = view.getAnimation().getDuration();
                }
            }
        } catch (Exception ignored) {
            // Reflection failure is non-critical
        }

        // Fallback path: load animation from internal AnimationInfo
        if (duration == -1 && fragment != null) {
            try {
                // Only tried when the view had no running animation; a null fragment skips this
                // path.
                Object animInfoObj = ClassLoaderUtils.getFieldValue("mAnimationInfo", fragment);
                if (animInfoObj != null) {
                    Object nextAnimObj = ClassLoaderUtils.getFieldValue("mNextAnim", animInfoObj);
                    if (nextAnimObj != null) {
                        // mNextAnim must be an Integer animation resource; any other type throws
                        // and is swallowed.
                        Animation anim = AnimationUtils.loadAnimation(activity, (Integer) nextAnimObj);
                        // The loaded duration gets the same 100 ms padding as the view path.
                        duration = anim.getDuration() + 100;
                    }
                }
            } catch (Exception ignored) {
                // Reflection on internal fields is best-effort
            }
        } else if (duration != -1) {
            // Add padding to the measured duration
            duration += 100;
        }

        return duration;
    }

    /**
     * Clears the tracked fragment state.
     */
    public static void clearFragmentState() {
        // The next call starts a fresh record, even for the same fragment.
        lastFragment = null;
        activeFragmentHost = null;

        UserXLog.logInfo("FragmentsService", "clear fragments data holder");
    }
}
