package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import compat.ServiceCompat;
import drawables.DrawableLoader;
import rescompat.TypedValues;
import themes.ThemeWrapper;

/**
 * Loads drawables through DrawableLoader while it is available, and through Resources.getDrawable
 * otherwise.
 */
public final class CompatDrawables {
    public static volatile boolean frameworkSupported = true;

    public static Drawable loadDrawable(Context context, Context themeContext, int resId,
                                        Resources.Theme theme) {
        try {
            if (frameworkSupported) return DrawableLoader.load(
                    theme != null ? new ThemeWrapper(themeContext, theme) : themeContext, resId);
        } catch (NoClassDefFoundError e) {
            // Once the class is missing, the flag stays false and every later call goes straight
            // to Resources.getDrawable.
            frameworkSupported = false;
        } catch (IllegalStateException e) {
            // The fallback loader is used only for a context of another package; the error is
            // rethrown for the app's own.
            if (context.getPackageName().equals(themeContext.getPackageName())) throw e;
            Object object = ServiceCompat.instance;
            return ServiceCompat.fallback.load(themeContext, resId);
        } catch (Resources.NotFoundException e) {}

        // With no theme given, the theme of themeContext is used.
        if (theme == null) theme = themeContext.getTheme();
        Resources resources = themeContext.getResources();
        ThreadLocal<TypedValue> tempValue = TypedValues.tempValue;
        return resources.getDrawable(resId, theme);
    }
}
