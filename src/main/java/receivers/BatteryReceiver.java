/*
 * Turns battery broadcasts into percent values and throttles them. A level is forwarded only when
 * it differs from the last forwarded one by step or more. lastLevel starts at -1, so the first
 * valid broadcast always goes through.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.recorder.BatteryEventReporter;

/**
 * Receives ACTION_BATTERY_CHANGED and reports the level in percent whenever it moved by at least
 * step points since the last report.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private final int step;
    private int lastLevel = -1;

    public BatteryReceiver(int step) {
        this.step = step;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // A missing scale defaults to 100, so the level is then taken as a percent already.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return;
        }
        // Integer division rounds down: level 37 of scale 50 gives 74.
        int percent = level * 100 / scale;
        // With step 5 and a last level of 74, a reading of 78 is dropped and 79 is reported. A
        // step of 0 or less lets every reading through.
        if (lastLevel >= 0 && Math.abs(percent - lastLevel) < step) {
            return;
        }
        lastLevel = percent;
        BatteryEventReporter.reportBatteryLevel(percent);
    }
}
