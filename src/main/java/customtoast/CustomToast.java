/*
 * Builds a platform Toast once in the constructor through Toast.makeText and stores the given
 * style beside it; display() shows that same Toast each time it is called.
 */
package customtoast;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast built from a message, a duration (Toast.LENGTH_SHORT or LENGTH_LONG) and a style; the
 * Toast itself stays reachable in {@code toast} so ToastHelper can cancel it.
 */
public class CustomToast {
    public final Toast toast;
    public final int style;

    public CustomToast(Context context, String message, int duration, int style) {
        this.style = style;
        this.toast = Toast.makeText(context, message, duration);
    }

    public void display() {
        toast.show();
    }
}
