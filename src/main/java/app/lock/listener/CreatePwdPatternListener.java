/*
 * Forwards lock pattern view events to the password-creation activity. A finished pattern goes to
 * the activity's pattern handler, and a new pattern start goes to the activity itself.
 */
package app.lock.listener;

import com.pelletra.supercleanerpro.lock.activities.pwd.CreatePwdLockActivity;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.util.List;

public class CreatePwdPatternListener implements LockPatternListeners.PatternListener {

	public final CreatePwdLockActivity activity;

	public CreatePwdPatternListener(CreatePwdLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternComplete(List<LockPatternView.Cell> pattern) {
		// The activity's chosen pattern and stage are read when the pattern completes, so the
		// handler sees whatever stage the activity is in at that moment.
		activity.patternHandler.handlePattern(pattern, activity.chosenPattern, activity.stage);
	}

	@Override
	public void onPatternStart() {
		activity.onPatternStart();
	}
}
