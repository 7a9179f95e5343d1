/*
 * Mirrors the stored preferences into the switches in onCreate, then attaches listeners that write
 * changes back. The scan and protection switches use SettingClickListener, which reacts to taps
 * only; the notification and reminder switches use SettingToggleListener, with codes 0 to 3. The
 * layout's click handler covers the rows that open other screens or dialogs. onResume refreshes
 * the quiet-hours summary each time the screen returns, for example after NotDissturbActivity.
 */
package com.pelletra.supercleanerpro.screen.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.listAppSelect.AppSelectActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.notDissturb.NotDissturbActivity;

import java.util.Locale;

import app.setting.listener.RemindTimeSelectListener;
import app.setting.listener.SettingClickListener;
import app.setting.listener.SettingToggleListener;
import app.util.AppPreferences;
import app.util.CleanResultHolder;

/**
 * App settings: scans of installed and removed apps and real-time protection (SettingClickListener),
 * the shortcut notification and the three reminder switches (SettingToggleListener), the junk
 * reminder interval (RemindTimeSelectListener), quiet hours, the boost ignore list, the antivirus
 * whitelist and a home-screen boost shortcut.
 */
public class SettingActivity extends BaseActivity {
    public ImageView imBack;
    public TextView tvToolbar;
    public TextView tvTimeRemind;
    public TextView tvTimeDnd;
    public SwitchCompat swUninstall;
    public SwitchCompat swInstall;
    public SwitchCompat swPhoneBoost;
    public SwitchCompat swCpuCooler;
    public SwitchCompat swBatterySave;
    public SwitchCompat swProtectRealTime;
    public SwitchCompat swNotificationToggle;
    public ViewGroup llToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.setting_title);

        // The stored states are shown before the listeners are attached, so showing them stores
        // nothing.
        swUninstall.setChecked(AppPreferences.isScanUninstallApk());
        swInstall.setChecked(AppPreferences.isScanInstallApk());
        swProtectRealTime.setChecked(AppPreferences.isRealTimeProtection());
        swNotificationToggle.setChecked(AppPreferences.isNotificationManagerShown());
        // A reminder counts as on when its stored delay is non-zero.
        swPhoneBoost.setChecked(AppPreferences.getFirstDelay() != 0L);
        swCpuCooler.setChecked(AppPreferences.getSecondDelay() != 0L);
        swBatterySave.setChecked(AppPreferences.getThirdDelay() != 0L);
        // The stored day count is mapped to its position in junk_remind_items; for example, 7 days
        // selects item 2.
        tvTimeRemind.setText(getResources().getStringArray(R.array.junk_remind_items)[remindPosition(AppPreferences.getJunkRemindDays())]);

        // Click listeners fire only on user taps, unlike the checked-change listeners below, which
        // also fire on setChecked.
        swInstall.setOnClickListener(new SettingClickListener(this, 1));
        swProtectRealTime.setOnClickListener(new SettingClickListener(this, 2));
        swNotificationToggle.setOnCheckedChangeListener(new SettingToggleListener(this, 0));
        swPhoneBoost.setOnCheckedChangeListener(new SettingToggleListener(this, 1));
        swCpuCooler.setOnCheckedChangeListener(new SettingToggleListener(this, 2));
        swBatterySave.setOnCheckedChangeListener(new SettingToggleListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the summary reflects changes made in NotDissturbActivity.
        if (AppPreferences.isQuietEnabled()) {
            int start = AppPreferences.getQuietStart();
            int end = AppPreferences.getQuietEnd();
            // Shown in 24-hour form: a start of 2215 and an end of 700 read 22:15 - 07:00.
            tvTimeDnd.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", start / 100, start % 100, end / 100, end % 100));
        } else {
            tvTimeDnd.setText(R.string.dnd_disabled);
        }
    }

    /** The list position of a reminder interval (1, 3, 7 days, or 0 = off). */
    private static int remindPosition(int days) {
        // Any other value, 0 included, maps to position 3, the last of the four items the array
        // must hold.
        switch (days) {
            case 1:
                return 0;
            case 3:
                return 1;
            case 7:
                return 2;
            default:
                return 3;
        }
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.sw_uninstall_scan) {
            // The uninstall switch goes through the layout's click handler with code 0, while
            // install and protection got their listeners in onCreate.
            new SettingClickListener(this, 0).onClick(view);
        } else if (id == R.id.ll_create_shortcut) {
            createShortcut();
        } else if (id == R.id.ll_app_protected) {
            AppSelectActivity.openSelect(this, AppSelectActivity.SelectMode.WHILE_LIST_VIRUS);
        } else if (id == R.id.ll_ignore_list) {
            AppSelectActivity.openSelect(this, AppSelectActivity.SelectMode.IGNORE);
        } else if (id == R.id.ll_junk_reminder) {
            // The dialog lists the same junk_remind_items array that the summary in onCreate
            // indexes.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item,
                    getResources().getStringArray(R.array.junk_remind_items));
            new AlertDialog.Builder(this)
                    .setTitle(R.string.junk_reminder)
                    .setAdapter(adapter, new RemindTimeSelectListener(this, adapter))
                    .show();
        } else if (id == R.id.ll_dissturb) {
            startActivity(new Intent(this, NotDissturbActivity.class));
        }
    }

    /** Pins a launcher shortcut that opens phone boost through MainActivity. */
    private void createShortcut() {
        Intent intent = new Intent(this, MainActivity.class);
        // Shortcut intents must carry an action, so ACTION_MAIN is set. The extra carries
        // PHONE_BOOST's id for MainActivity.
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("data open function", CleanResultHolder.FeatureType.PHONE_BOOST.id);
        // Because the id "phone_boost" is fixed, a repeated request names the same shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "phone_boost")
                .setShortLabel(getString(R.string.phone_booster))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_phone_booster))
                .setIntent(intent)
                .build();
        // Short-circuits when pinning is unsupported. requestPinShortcut returns true once the
        // launcher accepts the request, but the user still has to confirm it, and no callback is
        // passed.
        boolean requested = ShortcutManagerCompat.isRequestPinShortcutSupported(this)
                && ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
        Toast.makeText(this, requested ? R.string.shortcut_created : R.string.shortcut_not_supported, Toast.LENGTH_SHORT).show();
    }
}
