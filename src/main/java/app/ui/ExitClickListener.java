/*
 * Handles the exit dialog's buttons by kind: 0 runs the dialog's exit action and then dismisses
 * it, 1 only dismisses it, and any other value finishes the host activity.
 */
package app.ui;

import android.view.View;

import com.pelletra.supercleanerpro.screen.main.ExitDialog;

public final class ExitClickListener implements View.OnClickListener {
    public final ExitDialog dialog;
    public final int kind;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                dialog.exitAction.run();
                // dismiss the dialog
                dialog.dismiss();
            }
            break;
            case 1: {
                dialog.dismiss();
            }
            break;
            default: {
                // requireActivity throws if the dialog is no longer attached to an activity.
                dialog.requireActivity().finish();
            }
            break;
        }
    }

    public ExitClickListener(ExitDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
