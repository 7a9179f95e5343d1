/*
 * Enum of the pattern-setting stages, each tied to a string resource for its tip.
 */
package com.pelletra.supercleanerpro.lock.model;

import com.pelletra.supercleanerpro.R;

/**
 * Stages of drawing a new pattern: draw it, draw it again to confirm, done. Each stage has the tip
 * shown above the pattern. The ordinal is saved as "uiStage", so keep the order.
 */
public enum LockStage {
    Introduction(R.string.lock_stage_introduction),
    ChoiceTooShort(R.string.lock_stage_too_short),
    FirstChoiceValid(R.string.lock_stage_first_valid),
    NeedToConfirm(R.string.lock_stage_confirm),
    ConfirmWrong(R.string.lock_stage_confirm_wrong),
    ChoiceConfirmed(R.string.lock_stage_confirmed);

    /**
     * String resource id, fixed per constant when the enum is built and never changed.
     */
    public final int tipRes;

    LockStage(int tipRes) {
        this.tipRes = tipRes;
    }
}
