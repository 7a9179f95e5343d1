/*
 * Static helpers that start activities from the given activity: a chooser for a plain-text share,
 * or explicit intents for the paywall and the rating screen. shareAppFeature just delegates to
 * shareApp.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.paywall.PaywallActivity;
import com.pelletra.supercleanerpro.screen.rateapp.RateAppActivity;

/**
 * The app-level actions of the personal tab and of the RATE_APP / SHARE_APP features: share the
 * store link, open the upgrade screen, open the rating screen.
 */
public class AppActionHelper {

    /** Shares the app's store page as plain text through the system chooser. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The shared text is the store page address built from this app's package name, and the
        // subject is the app name.
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Wrapping the intent in a chooser shows the picker every time, titled with the share_app
        // string.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    /** Opens the paywall. */
    public static void upgradeApp(Activity activity) {
        activity.startActivity(new Intent(activity, PaywallActivity.class));
    }

    /** RATE_APP: opens the rating screen. */
    public static void openRateApp(BaseActivity activity) {
        activity.startActivity(new Intent(activity, RateAppActivity.class));
    }

    /** SHARE_APP: shares the app. */
    public static void shareAppFeature(BaseActivity activity) {
        shareApp(activity);
    }
}
