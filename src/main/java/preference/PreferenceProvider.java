/*
 * Wraps the app's default SharedPreferences so callers can reach them from any Context.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Holds the app's default SharedPreferences (e.g. "first_launch") for code that has a Context. */
public class PreferenceProvider {
    public final SharedPreferences preferences;

    private PreferenceProvider(Context context) {
        // Using the application context keeps an Activity passed in here from being held by the
        // provider.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The framework caches the SharedPreferences itself, so a provider per call is cheap. */
    public static PreferenceProvider getInstance(Context context) {
        return new PreferenceProvider(context);
    }
}
