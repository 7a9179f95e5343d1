/*
 * Relays pattern-drawing events from the lock pattern view to the gesture creation screen, so that
 * the screen's own stage logic decides what a finished pattern means.
 */
package app.lock.listener;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureCreateLockActivity;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.util.List;

public class CreatePatternListener implements LockPatternListeners.PatternListener {
    public final GestureCreateLockActivity activity;

    public CreatePatternListener(GestureCreateLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        // The pattern is judged together with the activity's pending pattern and current stage,
        // which are read fresh on each completion.
        this.activity.stageController.handlePattern(pattern, this.activity.pendingPattern, this.activity.stage);
    }

    @Override
    public void onPatternStart() {
        this.activity.onPatternStart();
    }

}
