/*
 * Keeps the game-boost screen in step with two stored values. The first is the saved game list,
 * which is reread in onResume, filtered to installed packages and shown in a four-column grid. The
 * second is the hide-notification flag, which is read once in onCreate and written on each tap of
 * its row. RAM figures come from a MemoryTask started once per onCreate, which calls back
 * onMemoryUpdate. Grid taps go to a GameBoostIconListener, and the shortcut button pins a launcher
 * entry that reopens this activity.
 */
package com.pelletra.supercleanerpro.screen.gameboost;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.AppIconAdapter;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.widget.circularprogressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import app.task.MemoryTask;
import app.util.AppPreferences;
import app.util.AppUtils;
import butterknife.ButterKnife;
import listener.GameBoostIconListener;

/**
 * Game booster: shows the RAM in use and the user's games. Tapping a game kills background apps,
 * plays the boost animation and then launches it (ActionClickListener kind 0, then
 * DispatchRunnable opcode 1 and BoostFinishAction); the last tile adds games through
 * AppSelectActivity. Also creates a launcher shortcut and toggles hiding notifications while a
 * game is in front (read by NotificationListener).
 */
public class GameBoostActivity extends BaseActivity implements MemoryTask.MemoryListener {
    /** Preference NotificationListener reads to hide other apps' notifications during a game. */
    public static final String KEY_HIDE_NOTIFICATION = "hide notification";

    public ImageView imBackToolbar;
    public ImageView imIconApp;
    public ImageView imRocketBoost;
    public TextView tvTitleToolbar;
    public TextView tvRamUsed;
    public TextView tvNumberApp;
    public CircularProgressIndicator prgRamUsed;
    public RecyclerView rcvGameBoost;
    public RelativeLayout llAnimationBoost;
    public SwitchCompat cbHideNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost);
        ButterKnife.bind(this);
        tvTitleToolbar.setText(R.string.game_booster);
        // Starts the switch from the stored flag, false when it has never been set, so it matches
        // what click last saved.
        cbHideNotification.setChecked(AppPreferences.preferences.getBoolean(KEY_HIDE_NOTIFICATION, false));
        rcvGameBoost.setLayoutManager(new GridLayoutManager(this, 4));
        // Runs on the shared pool rather than the serial default executor, so it does not wait
        // behind other AsyncTasks; the answer comes back through onMemoryUpdate.
        new MemoryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so games added in AppSelectActivity show up at once.
        loadGames();
    }

    /** Shows the saved games that are still installed, then the "add" tile (a null package). */
    public void loadGames() {
        List<String> games = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (String packageName : AppPreferences.getBlockList()) {
            try {
                // Only checks that the package is still installed. A removed game throws and is
                // skipped here, but it stays in the saved list.
                pm.getApplicationInfo(packageName, 0);
                games.add(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // The count is passed twice, once to choose the plural form and once as the format
        // argument. It is taken before the null tile is added, so the tile is not counted: three
        // installed games out of four saved show 3.
        tvNumberApp.setText(getResources().getQuantityString(R.plurals.gameboost_game_count, games.size(), games.size()));
        // Appended last, so the add tile always ends the grid, even when no game is saved.
        games.add(null);
        AppIconAdapter adapter = new AppIconAdapter(this, games);
        adapter.listener = new GameBoostIconListener(this);
        rcvGameBoost.setAdapter(adapter);
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.tv_create_shortcut) {
            createShortcut();
        } else if (id == R.id.view_checkbox) {
            // The new state is the inverse of what the switch shows. It is saved at once with
            // apply, which writes in the background.
            boolean hide = !cbHideNotification.isChecked();
            cbHideNotification.setChecked(hide);
            AppPreferences.preferences.edit().putBoolean(KEY_HIDE_NOTIFICATION, hide).apply();
        }
    }

    /** Asks the launcher to pin a shortcut that opens this screen. */
    public void createShortcut() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            Toast.makeText(this, R.string.gameboost_shortcut_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, GameBoostActivity.class);
        // Pinned-shortcut intents must carry an action; without one the shortcut builder rejects
        // the intent.
        intent.setAction(Intent.ACTION_MAIN);
        // The fixed id means repeated requests refer to the same shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "game_booster")
                .setShortLabel(getString(R.string.game_booster))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_gameboost_shortcut))
                .setIntent(intent)
                .build();
        // No callback is passed, so the screen is not told whether the user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
    }

    @Override
    public void onMemoryUpdate(long used, long total) {
        // The percentage is computed as a double; for example 3 GB used of 4 GB gives 75.0.
        prgRamUsed.setCurrentProgress(used * 100d / total);
        tvRamUsed.setText(getString(R.string.gameboost_ram_used, AppUtils.formatSize(used), AppUtils.formatSize(total)));
    }
}
