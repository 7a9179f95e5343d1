/*
 * Robolectric tests that drive the game booster, the games web page, the smart charger screens and
 * the recharge task through their real views and shared preferences. Each test gets a fresh
 * application from TestHost.start() in setUp, sets up installed apps, radios or preferences, then
 * builds an activity with setup() and clicks its views. After each click it uses TestHost's idle
 * or waitForIdle helpers so posted work and animations finish before the assertions. The outcome
 * is read back from activity fields, the shadow's next started activity, system services and
 * AppPreferences.
 */
package com.pelletra.supercleanerpro;

import static com.pelletra.supercleanerpro.TestHost.idle;
import static com.pelletra.supercleanerpro.TestHost.waitForIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletra.supercleanerpro.screen.gameboost.GameBoostActivity;
import com.pelletra.supercleanerpro.screen.games.GamesActivity;
import com.pelletra.supercleanerpro.screen.listAppSelect.AppSelectActivity;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;
import com.pelletra.supercleanerpro.screen.smartCharger.SmartChargerActivity;
import com.pelletra.supercleanerpro.screen.smartCharger.SmartChargerBoostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.task.BatteryRechargeTask;
import app.util.AppPreferences;

/** Game booster, games page, smart charger and charge boost. */
@RunWith(RobolectricTestRunner.class)
public class GameChargerTest {
    /**
     * Package name of the fake launcher app the booster lists and then launches.
     */
    private static final String GAME = "com.example.game";
    private Application app;

    @Before
    public void setUp() {
        app = TestHost.start();
    }

    /**
     * Gets the item view at an adapter position in the booster grid. The grid may not have laid
     * out any children yet, and findViewHolderForAdapterPosition returns null for a position with
     * no bound holder. Measuring and laying it out at an exact 1080 × 1920 first makes the holder
     * exist before the caller clicks it.
     */
    private static View tile(GameBoostActivity activity, int position) {
        RecyclerView rcv = activity.rcvGameBoost;
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gameBoost_tapGame_showsRamBoostsAndLaunchesGame() throws Exception {
        // The game must be an installed launcher app and also be in the block list, which is the
        // list the booster screen shows.
        TestHost.installLauncherApp(GAME);
        AppPreferences.setBlockList(Collections.singletonList(GAME));
        GameBoostActivity activity = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        // The RAM figure is filled in after loading, so an empty text means the screen's data has
        // not arrived yet.
        waitForIdle(() -> activity.tvRamUsed.length() > 0);
        assertEquals("1 game", activity.tvNumberApp.getText().toString());

        tile(activity, 0).performClick();
        assertEquals(View.VISIBLE, activity.llAnimationBoost.getVisibility());
        // The icon pulse repeats 10000 times; Robolectric runs its frames on idle, moving the clock
        // past the 3 s boost, so this also runs the DispatchRunnable that ends it.
        idle();

        // The overlay is gone only after the delayed end of the boost has run, and the started
        // intent shows the tapped game was launched.
        assertEquals(View.GONE, activity.llAnimationBoost.getVisibility());
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(GAME, launched.getComponent().getPackageName());
    }

    @Test
    public void gameBoost_addTileOpensGamePicker() {
        GameBoostActivity activity = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        // With no games the only tile at position 0 opens the picker, so the click is expected to
        // start the app selection screen.
        assertEquals("0 games", activity.tvNumberApp.getText().toString());
        tile(activity, 0).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSelectActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is told by the "select mode" extra which list to fill. GAME_BOOST means the
        // choice goes back into the booster's games.
        assertEquals(AppSelectActivity.SelectMode.GAME_BOOST, intent.getSerializableExtra("select mode"));
    }

    @Test
    public void gameBoost_hideNotificationRowAndShortcut() {
        GameBoostActivity activity = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        // Tapping the row, not the box itself, must flip the box and also save the flag under
        // "hide notification".
        activity.findViewById(R.id.view_checkbox).performClick();
        idle();
        assertTrue(activity.cbHideNotification.isChecked());
        assertTrue(AppPreferences.preferences.getBoolean("hide notification", false));

        // The shortcut is checked through ShortcutManager's pinned list, so the test only passes
        // if the screen really asks for a pin with the id "game_booster".
        activity.findViewById(R.id.tv_create_shortcut).performClick();
        idle();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals("game_booster", shortcuts.getPinnedShortcuts().get(0).getId());
    }

    @Test
    public void games_loadsPageWithToolbar() {
        // The page is checked by the last URL given to the shadow WebView, so nothing is fetched
        // during the test.
        GamesActivity activity = Robolectric.buildActivity(GamesActivity.class).setup().get();
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.game_booster), activity.tvTitleToolbar.getText().toString());
        assertEquals(View.VISIBLE, activity.imBackToolbar.getVisibility());
    }

    @Test
    public void charger_turnOnThenKeepWifi() {
        SmartChargerActivity activity = Robolectric.buildActivity(SmartChargerActivity.class).setup().get();
        // Before the feature is on, the splash panel is shown in place of the settings.
        assertEquals(View.VISIBLE, activity.llSplashCharger.getVisibility());

        // Turning the feature on must save the flag and also swap the splash panel for the
        // settings panel in the same click.
        activity.findViewById(R.id.tv_turn_on).performClick();
        idle();
        assertTrue(AppPreferences.isSmartChargeEnabled());
        assertEquals(View.GONE, activity.llSplashCharger.getVisibility());
        assertEquals(View.VISIBLE, activity.llSettingsCharger.getVisibility());

        // The Wi-Fi switch stores "recharger wifi" as true, which means Wi-Fi is left alone while
        // charging, and the status line shows the "kept" text.
        activity.swWifi.performClick();
        assertTrue(AppPreferences.getBoolean("recharger wifi"));
        assertEquals(app.getString(R.string.charger_status_kept), activity.tvStatusWifi.getText().toString());
    }

    @Test
    public void chargeBoost_turnsOffWifiBluetoothSyncThenShowsResult() throws Exception {
        // The permission is granted so the activity may switch Bluetooth off, which the last
        // assertions expect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        // All three of Wi-Fi, Bluetooth and auto-sync start on, so each false below shows that the
        // boost turned it off.
        ContentResolver.setMasterSyncAutomatically(true);

        SmartChargerBoostActivity activity = Robolectric.buildActivity(SmartChargerBoostActivity.class).setup().get();
        // The boost finishes its own activity when it is done, so waiting for isFinishing waits
        // out the whole sequence.
        waitForIdle(activity::isFinishing);

        assertEquals(ResultAcitvity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(wifi.isWifiEnabled());
        assertFalse(bluetooth.isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
    }

    @Test
    public void rechargeSteps_leaveKeptSettingsAlone() {
        // Both "recharger" flags are true, which marks Wi-Fi and Bluetooth as kept, so the steps
        // must not touch them.
        AppPreferences.prefs.edit().putBoolean("recharger wifi", true).putBoolean("recharger bluetooth", true).commit();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();

        // The task is never executed. The test calls the two progress steps, 15 and 30, by hand on
        // the calling thread and then checks that both radios are still on.
        BatteryRechargeTask task = new BatteryRechargeTask(app, null);
        task.onProgressUpdate(15);
        task.onProgressUpdate(30);

        assertTrue(wifi.isWifiEnabled());
        assertTrue(bluetooth.isEnabled());
    }
}
