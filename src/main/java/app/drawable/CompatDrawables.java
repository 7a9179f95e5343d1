/*
 * Loads a drawable through AppCompatResources, falling back to the framework Resources.getDrawable
 * with an explicit theme. The volatile flag records that AppCompat classes failed to load, so
 * later calls skip that attempt.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

public final class CompatDrawables {
    public static volatile boolean frameworkSupported = true;

    public static Drawable loadDrawable(Context context, Context themeContext, int resId,
                                        Resources.Theme theme) {
        try {
            // A non-null theme is applied by wrapping themeContext.
            if (frameworkSupported) return AppCompatResources.getDrawable(
                    theme != null ? new ContextThemeWrapper(themeContext, theme) : themeContext, resId);
        } catch (NoClassDefFoundError e) {
            frameworkSupported = false;
        } catch (IllegalStateException e) {
            // Rethrown when both contexts share a package; for another package, the lookup is
            // retried through ContextCompat.
            if (context.getPackageName().equals(themeContext.getPackageName())) throw e;
            return ContextCompat.getDrawable(themeContext, resId);
        } catch (Resources.NotFoundException e) {}

        // Reached after a missing class or resource, or with the flag off; a null theme defaults
        // to themeContext's own.
        if (theme == null) theme = themeContext.getTheme();
        Resources resources = themeContext.getResources();
        return resources.getDrawable(resId, theme);
    }
}
