/*
 * Keeps quiet hours in AppPreferences as two hhmm integers and a flag, and rebuilds the whole
 * screen from them after every change. onCreate and every edit end in showState, which reads the
 * stored values back, so the screen keeps no copy of its own. The layout's click handler either
 * flips the flag or opens a 12-hour TimePickerDialog seeded with the stored time. The picker's
 * result is written back as hour*100+minute.
 */
package com.pelletra.supercleanerpro.screen.notDissturb;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import java.util.Locale;

import app.util.AppPreferences;

/**
 * Do-not-disturb hours: a start and an end time (stored as hhmm) and an on/off switch. Inside the
 * window PermissionChecker.isBlockedTime is false, so the spam summary and the battery-full alert
 * are held back.
 */
public class NotDissturbActivity extends BaseActivity {
    public ImageView imBack;
    public TextView tvToolbar;
    public TextView tvDNDStart;
    public TextView tvDNDStartSecond;
    public TextView tvDNDStop;
    public TextView tvDNDStopSecond;
    public TextView tvEnable;
    public LinearLayout rlDNDStart;
    public LinearLayout rlDNDStop;
    public SwitchCompat swDND;
    public ViewGroup llToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_dissturb);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.do_not_disturb);
        showState();
    }

    /** Shows the stored times and state; the time rows are usable only while quiet hours are on. */
    private void showState() {
        showTime(AppPreferences.getQuietStart(), tvDNDStart, tvDNDStartSecond);
        showTime(AppPreferences.getQuietEnd(), tvDNDStop, tvDNDStopSecond);
        boolean enabled = AppPreferences.isQuietEnabled();
        swDND.setChecked(enabled);
        tvEnable.setText(enabled ? R.string.dnd_enabled : R.string.dnd_disabled);
        // The rows are disabled and dimmed to 40% together; pickTime also checks the flag again,
        // so a time row can't be edited while quiet hours are off.
        rlDNDStart.setEnabled(enabled);
        rlDNDStop.setEnabled(enabled);
        rlDNDStart.setAlpha(enabled ? 1f : 0.4f);
        rlDNDStop.setAlpha(enabled ? 1f : 0.4f);
    }

    /** hhmm as a 12-hour time ("10:30") with its AM/PM beside it. */
    private static void showTime(int hhmm, TextView time, TextView half) {
        // Splits hhmm by decimal place: 1330 gives hour 13 and minute 30, shown as 1:30 PM. Since
        // an hour % 12 of 0 is shown as 12, 0 reads 12:00 AM and 1200 reads 12:00 PM.
        int hour = hhmm / 100;
        int minute = hhmm % 100;
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        time.setText(String.format(Locale.US, "%d:%02d", hour12, minute));
        half.setText(hour < 12 ? "AM" : "PM");
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.rl_DND_start) {
            pickTime(AppPreferences.getQuietStart(), true);
        } else if (id == R.id.rl_DND_stop) {
            pickTime(AppPreferences.getQuietEnd(), false);
        } else if (id == R.id.rlDND) {
            // Flips the stored flag and redraws from storage, so the switch follows the preference
            // rather than its own toggle.
            AppPreferences.setQuietEnabled(!AppPreferences.isQuietEnabled());
            showState();
        }
    }

    private void pickTime(int hhmm, final boolean start) {
        // A tap on a time row while quiet hours are off opens nothing.
        if (!AppPreferences.isQuietEnabled()) {
            return;
        }
        // The picker reports a 24-hour hour even in its 12-hour mode, so 10:15 PM is stored as
        // 2215. Its seed splits the stored value the same way.
        new TimePickerDialog(this, (picker, hour, minute) -> {
            if (start) {
                AppPreferences.setQuietStart(hour * 100 + minute);
            } else {
                AppPreferences.setQuietEnd(hour * 100 + minute);
            }
            showState();
        }, hhmm / 100, hhmm % 100, false).show();
    }
}
