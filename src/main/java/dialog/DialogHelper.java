/*
 * A single shared instance whose onDialogClosed only writes a debug log line.
 */
package dialog;

import android.util.Log;

/**
 * Shared hook told when one of the settings confirmation dialogs is closed without acting.
 */
public final class DialogHelper {
    public static final DialogHelper instance = new DialogHelper();

    public void onDialogClosed() {
        Log.d("DialogHelper", "dialog closed");
    }
}
