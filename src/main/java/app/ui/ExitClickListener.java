package app.ui;

import android.view.View;

import com.pelletra.supercleanerpro.screen.main.ExitDialog;

/**
 * kind 0 runs exitAction and then dismisses, kind 1 only dismisses, and any other value finishes
 * the host activity.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final ExitDialog dialog;
    public final int kind;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ExitDialog exitDialog = dialog;
                // exitAction runs before the dialog is dismissed.
                exitDialog.exitAction.run();
                // dismiss the dialog
                exitDialog.dismiss();
            }
            break;
            case 1: {
                ExitDialog exitDialog2 = dialog;
                exitDialog2.dismiss();
            }
            break;
            default: {
                ExitDialog exitDialog3 = dialog;
                exitDialog3.requireActivity().finish();
            }
            break;
        }
    }

    public ExitClickListener(ExitDialog exitDialog, int i) {
        this.kind = i;
        this.dialog = exitDialog;
    }
}
