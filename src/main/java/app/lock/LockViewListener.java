/*
 * Callback interface through which a lock screen reports pattern drawing from start through
 * progress to finish or error, password input, verification results, remaining attempts and stage
 * changes, and cancel, reset and forgotten-pattern actions.
 */
package app.lock;

import com.pelletra.supercleanerpro.lock.model.LockStage;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.util.List;

public interface LockViewListener {
    void onVerifyResult(boolean result, LockPatternView.DisplayMode displayMode);

    void onLockCancelled();

    void onReset();

    void onForgetPattern();

    void onPatternStart();

    void onPatternCleared();

    void onPatternProgress(List<LockPatternView.Cell> pattern);

    void onPatternFinished();

    void onPatternError();

    void onPasswordInput(String password, boolean isFinish);

    void onAttemptsLeft(int attempts);

    void onStageChanged(LockStage stage);
}
