/*
 * Handles the splash screen's buttons, with the action given at construction choosing the
 * behaviour: open the privacy policy page, finish the activity, open this app's system details
 * settings, or request storage read and write permissions. The settings screen and the permission
 * request both use request code 111, so the activity's result callbacks receive the same code for
 * either.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.pelletra.supercleanerpro.screen.splash.SplashActivity;

import java.util.Objects;

public final class SplashClickListener implements View.OnClickListener {
    public final int action;
    public final SplashActivity activity;
    
    public SplashClickListener(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Objects.requireNonNull(activity);
                Intent viewIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://privacy.example/p/privacy-policy.html"));
                // NEW_TASK lets the viewer open in its own task rather than on top of the splash
                // stack.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    // Starting only when some activity can handle the URL avoids a launch failure
                    // on devices with no browser; any other exception is logged and ignored.
                    if (viewIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(viewIntent);
                    }
                } catch (Exception e) {
                    Log.d("", "", e);
                }
                // hasStarted is set whether or not the page actually opened.
                activity.hasStarted = true;
                break;
            }
            case 1: {
                Objects.requireNonNull(activity);
                Log.d("!!!", "Close app");
                activity.finish();
                break;
            }
            case 2: {
                Objects.requireNonNull(activity);
                Log.d("!!!", "Open settings");
                Intent viewIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI points the settings screen at this app's own details page.
                viewIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(viewIntent, 111);
                break;
            }
            case 3: {
                Objects.requireNonNull(activity);
                Log.d("!!!", "Close app");
                activity.finish();
                break;
            }
            // Any action outside 0 to 3 asks for both storage permissions in one request.
            default: {
                Objects.requireNonNull(activity);
                ActivityCompat.requestPermissions(activity, 
                    new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                    111);
            }
        }
    }
}
