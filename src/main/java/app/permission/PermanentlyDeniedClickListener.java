/*
 * Forwards a click to one of the dialog's two listeners, chosen by a mode fixed at construction: 0
 * goes to positiveListener, any other value to negativeListener.
 */
package app.permission;

import android.view.View;

import com.pelletra.supercleanerpro.screen.splash.PermanentlyDeniedDialog;

public final class PermanentlyDeniedClickListener implements View.OnClickListener {
    public final PermanentlyDeniedDialog dialog;
    
    public PermanentlyDeniedClickListener(PermanentlyDeniedDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override 
    public final void onClick(View view) {
        // Because mode never changes, each instance routes every click to the same dialog
        // listener.
        switch (this.mode) {
            case 0:
                this.dialog.positiveListener.onClick(view);
                break;
            default:
                this.dialog.negativeListener.onClick(view);
                break;
        }
    }

    public final int mode;
}
