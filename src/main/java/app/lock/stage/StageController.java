/*
 * Runs pattern setup as a small state machine. handlePattern picks the next stage from what was
 * drawn, and setStage reports that stage and its tip to the listener. The pending pattern is not
 * held here: the caller keeps what onPatternProgress hands out and passes it back as pending.
 */
package app.lock.stage;

import android.content.Context;

import com.pelletra.supercleanerpro.lock.model.LockStage;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import app.lock.LockViewListener;

/**
 * Steps through creating a pattern: draw at least four cells, draw the same again to confirm,
 * then finish. Tells the screen each stage, its tip, the pending pattern and errors through its
 * LockViewListener.
 */
public class StageController {
    /** Fewest cells a pattern may have. */
    public static final int MIN_CELLS = 4;

    public final Context context;
    public final LockViewListener listener;

    public StageController(Context context, LockViewListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows the stage's tip and reports the stage; the stages that need no drawing go on at once. */
    public void setStage(LockStage stage) {
        listener.onStageChanged(stage);
        listener.onPasswordInput(context.getString(stage.tipRes), false);
        switch (stage) {
            case Introduction:
                listener.onVerifyResult(false, LockPatternView.DisplayMode.Correct);
                listener.onPatternCleared();
                break;
            case ChoiceTooShort:
            case ConfirmWrong:
                listener.onPatternError();
                break;
            // Leads straight into NeedToConfirm, which falls to default, so the listener gets two
            // stage changes and two tips in a row.
            case FirstChoiceValid:
                listener.onPatternCleared();
                setStage(LockStage.NeedToConfirm);
                break;
            case ChoiceConfirmed:
                listener.onVerifyResult(true, LockPatternView.DisplayMode.Correct);
                listener.onPatternFinished();
                break;
            default:
                break;
        }
    }

    /**
     * Takes a drawn pattern in the given stage: a first choice is kept as the pending pattern,
     * a second one must equal it.
     */
    public void handlePattern(List<LockPatternView.Cell> drawn, List<LockPatternView.Cell> pending, LockStage stage) {
        // ConfirmWrong is treated like NeedToConfirm, so after a mismatch the next drawing is
        // checked against the same pending pattern.
        if (stage == LockStage.NeedToConfirm || stage == LockStage.ConfirmWrong) {
            // With no pending pattern, setup restarts from Introduction instead of failing.
            if (pending == null) {
                setStage(LockStage.Introduction);
            } else if (pending.equals(drawn)) {
                setStage(LockStage.ChoiceConfirmed);
            } else {
                setStage(LockStage.ConfirmWrong);
            }
        } else if (stage == LockStage.Introduction || stage == LockStage.ChoiceTooShort) {
            // With MIN_CELLS at 4, three cells give ChoiceTooShort and four go on to
            // FirstChoiceValid.
            if (drawn.size() < MIN_CELLS) {
                setStage(LockStage.ChoiceTooShort);
            } else {
                // A copy is handed out, so later changes to drawn leave the caller's pending
                // pattern as it was.
                listener.onPatternProgress(new ArrayList<>(drawn));
                setStage(LockStage.FirstChoiceValid);
            }
        }
    }
}
