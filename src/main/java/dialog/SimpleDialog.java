/*
 * An AppCompatDialog with no added behaviour, built only from a context.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog; MultiClickListener (kind 2) dismisses it when its view is tapped.
 */
public class SimpleDialog extends AppCompatDialog {
    public SimpleDialog(Context context) {
        super(context);
    }
}
