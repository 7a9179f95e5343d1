/*
 * Shows each scanned app name while the scan runs. Then it stores the found apps on the activity
 * and replaces the deep-clean screen with MainActivity.
 */
package callback;

import android.content.Intent;

import com.pelletra.supercleanerpro.screen.deepClean.DeepCleanActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;

import app.task.RunningAppsScanner;
import app.util.AppPreferences;
import app.util.CleanResultHolder;
import model.AppEntry;

import java.util.List;

/**
 * Ends the deep-clean scan: shows each app as it is found, then keeps the list, stops the
 * animation, records the run (see AppPreferences.hasData) and hands over to MainActivity with
 * the boolean extra "result deep clean data", which opens the deep-clean result there.
 */
public class ScanResultCallback implements RunningAppsScanner.ScanListener {
    public final DeepCleanActivity activity;

    public ScanResultCallback(DeepCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String currentApp) {
        activity.mDeepCleanView.tvContent.setText(currentApp);
    }

    @Override
    public void onAppsFound(List<AppEntry> apps) {
        // If the activity is already closing, the results are dropped and nothing is recorded or
        // started.
        if (activity.isFinishing()) {
            return;
        }
        activity.items.addAll(apps);
        activity.mDeepCleanView.llAnimationScan.cancelAnimation();
        // Stored before MainActivity starts, so hasData(DEEP_CLEAN) is already false for the next
        // RUN_COOLDOWN.
        AppPreferences.setLastRun(CleanResultHolder.FeatureType.DEEP_CLEAN);
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity so that it handles this
        // intent. finish then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("result deep clean data", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
