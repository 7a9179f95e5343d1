/*
 * Shows a short toast in the app's toast style with the given text, after cancelling every toast
 * this helper showed before, so its toasts never stack up. The static list carries the current
 * toast between calls, and the Kotlin null check rejects a null message.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.pelletra.supercleanerpro.R;

import java.util.ArrayList;

import org.litepal.LitePalApplication;

import kotlin.jvm.internal.Intrinsics;
import customtoast.CustomToast;

public final class ToastHelper {
    public static final ToastHelper instance = null;
    public static final ArrayList<CustomToast> toasts = new ArrayList<>();

    public static final void show(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        for (CustomToast customToast : toasts) {
            Toast toast = customToast.toast;
            if (toast != null) {
                toast.cancel();
            }
        }
        toasts.clear();
        Context context = LitePalApplication.getContext();
        CustomToast newToast = new CustomToast(context, message, Toast.LENGTH_SHORT, R.style.toast_style);
        toasts.add(newToast);
        newToast.display();
    }
}
