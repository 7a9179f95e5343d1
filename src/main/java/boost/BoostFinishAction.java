/*
 * Launches the boosted game once the ad step lets the flow go on; the other two ad callbacks do
 * nothing.
 */
package boost;

import android.content.Intent;

import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;

import app.overlay.ads.AdEventListener;

/**
 * Runs after the ad step that ends a game boost: launches the boosted game. onAdShown is the
 * callback AdManager sends when the caller may go on (ad dismissed, failed or skipped).
 */
public final class BoostFinishAction implements AdEventListener {
    public final GameBoostActivity activity;
    public final String packageName;

    public BoostFinishAction(GameBoostActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onAdShown() {
        // getLaunchIntentForPackage gives null when the package is gone or has no launcher
        // activity, and then nothing starts. The launch goes through the activity, so no new-task
        // flag is needed.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }
}
