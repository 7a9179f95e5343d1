/*
 * Switch change handler for settings, chosen by kind. Kind 0 governs the notification manager: if
 * it is marked hidden, the handler restarts ServiceManager and marks it shown; if it is shown and
 * the switch turns off, it asks for confirmation. Kinds 1, 2 and any other set a random reminder
 * delay for phone boost, CPU cooler or battery save when their switch is on. When the switch is
 * off, they store 0 and show a debug toast.
 */
package app.setting.listener;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.setting.SettingActivity;
import com.pelletra.supercleanerpro.service.ServiceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.util.AppPreferences;

import debug.DebugToast;

import java.util.Random;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingToggleListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:

                // Kind 0 does nothing when no ServiceManager instance exists.
                if (ServiceManager.instance != null) {
                    if (!AppPreferences.isNotificationManagerShown()) {
                        // Calls onDestroy on the running instance before starting the service
                        // again with a new intent.
                        ServiceManager.instance.onDestroy();

                        Intent serviceIntent = new Intent(activity, ServiceManager.class);
                        // From API 26 the intent goes to startForegroundService instead of startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(activity, serviceIntent);
                        } else {
                            activity.startService(new Intent(activity, ServiceManager.class));
                        }

                        // Marks the manager as shown, so the next off toggle goes to the
                        // confirmation branch.
                        AppPreferences.prefs.edit().putBoolean("show hide notification manager", true).apply();
                    } else if (!isChecked) {
                        // Ask for confirmation before turning the notification off
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(activity.getString(R.string.note));
                        builder.setMessage(activity.getString(R.string.note_turn_off_notifi, activity.getString(R.string.app_name)));
                        // Cancel puts the switch back on through NotificationEnableListener, and
                        // Turn off uses the shared kind 0 action.
                        builder.setNegativeButton(activity.getString(R.string.cancel), new NotificationEnableListener(activity));
                        builder.setPositiveButton(activity.getString(R.string.turn_off), NotificationManagerDialogListener.disableAction);
                        builder.show();
                    }
                }
                break;
            case 1:
                Log.d("DevDebug", "old: " + activity.swPhoneBoost.isChecked() + ", new: " + isChecked);
                // Branches on the switch's own state rather than the isChecked argument, and the
                // log above prints both.
                if (activity.swPhoneBoost.isChecked()) {
                    // The delay is a random whole number of minutes in milliseconds, never 0 (off).
                    // nextInt(30) gives 0–29, so 12 gives 13 minutes, 780000 ms.
                    AppPreferences.setPhoneBoostDelay((new Random().nextInt(30) + 1) * 60 * 1000);
                } else {
                    AppPreferences.setPhoneBoostDelay(0L);
                    DebugToast.show(activity, "alarm phone boost");
                }
                break;
            case 2:
                if (activity.swCpuCooler.isChecked()) {
                    // Same random 1 to 30 minute delay as phone boost.
                    AppPreferences.setCpuCoolerDelay((new Random().nextInt(30) + 1) * 60 * 1000);
                } else {
                    AppPreferences.setCpuCoolerDelay(0L);
                    DebugToast.show(activity, "alarm cpu cooler");
                }
                break;
            default:
                // Any kind other than 0, 1 or 2 lands here.
                if (activity.swBatterySave.isChecked()) {
                    AppPreferences.setBatterySaveDelay((new Random().nextInt(30) + 1) * 60 * 1000);
                } else {
                    AppPreferences.setBatterySaveDelay(0L);
                    DebugToast.show(activity, "alarm battery save");
                }
                break;
        }
    }
}
