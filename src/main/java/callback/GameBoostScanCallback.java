/*
 * Turns the scanner's result into a background kill task and ignores progress reports.
 */
package callback;

import android.os.AsyncTask;

import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;

import java.util.List;

import app.task.KillBackgroundTask;
import app.task.RunningAppsScanner;
import model.AppEntry;

/**
 * Receives the running apps found before a game starts and kills their background processes to
 * free memory for the game.
 */
public final class GameBoostScanCallback implements RunningAppsScanner.ScanListener {
    public final GameBoostActivity activity;

    public GameBoostScanCallback(GameBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppsFound(List<AppEntry> apps) {
        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queuing
        // it on the default serial executor. Each result starts a new task.
        new KillBackgroundTask(activity, apps).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onProgress(String currentApp) {
    }
}
