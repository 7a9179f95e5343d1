package app.permission;

import android.app.Activity;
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
    
    public SplashClickListener(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        // Actions: 0 opens the privacy page, 1 and 3 close, 2 opens app settings, anything else
        // requests storage permissions.
        switch (this.action) {
            case 0: {
                SplashActivity splashActivity = this.activity;
                int n = SplashActivity.DEFAULT_VALUE;
                Objects.requireNonNull(splashActivity);
                Intent viewIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://privacy.example/p/privacy-policy.html"));
                // NEW_TASK lets the browser open in its own task.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    // Launches only when some app handles the link; failures are logged and not
                    // rethrown.
                    if (viewIntent.resolveActivity(splashActivity.getPackageManager()) != null) {
                        splashActivity.startActivity(viewIntent);
                    }
                } catch (Exception e) {
                    Log.d("", "", e);
                }
                // Set whether or not the page was actually opened.
                splashActivity.hasStarted = true;
                break;
            }
            case 1: {
                Activity activity = this.activity;
                int n = SplashActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                Log.d("!!!", "Close app");
                activity.finish();
                break;
            }
            case 2: {
                SplashActivity splashActivity = this.activity;
                int n = SplashActivity.DEFAULT_VALUE;
                Objects.requireNonNull(splashActivity);
                Log.d("!!!", "Open settings");
                Intent viewIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                viewIntent.setData(Uri.parse("package:" + splashActivity.getPackageName()));
                // Request code 111 is shared with the permission request, so result handling must
                // tell them apart by callback.
                splashActivity.startActivityForResult(viewIntent, 111);
                break;
            }
            case 3: {
                Activity activity = this.activity;
                int n = SplashActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                Log.d("!!!", "Close app");
                activity.finish();
                break;
            }
            default: {
                SplashActivity parentActivity = this.activity;
                int splashScreenTime = SplashActivity.DEFAULT_VALUE;
                Objects.requireNonNull(parentActivity);
                // Both storage permissions are requested together under code 111.
                ActivityCompat.requestPermissions(parentActivity, 
                    new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                    111);
            }
        }
    }
}
