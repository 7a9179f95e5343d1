/*
 * Runs a timed progress loop from 0 to 99 on a background thread. As chosen steps reach the main
 * thread, it switches off wifi, bluetooth and master sync and sets automatic brightness, each
 * unless a stored preference keeps that setting. The loop only paces the steps, and the changes
 * themselves happen in onProgressUpdate. When the loop ends, onPostExecute notifies the optional
 * listener.
 */
package app.task;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import app.util.AppPreferences;

public class BatteryRechargeTask extends AsyncTask<Void, Integer, Void> {
    public final Context context;
    public final CompletionListener listener;
    public interface CompletionListener {
        void onFinished();
    }
    public BatteryRechargeTask(Context context, CompletionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public Void doInBackground(Void... params) {
        // Steps 0 to 40 sleep 50 ms and steps 41 to 99 sleep 30 ms, so a full run lasts about 41 ×
        // 50 + 59 × 30 = 3820 ms.
        for (int i = 0; i < 100; i++) {
            publishProgress(i);
            try {
                if (i <= 40)
                Thread.sleep(50);
                else  Thread.sleep(30);

            } catch (InterruptedException e) {
                // An interrupt only cuts that step's sleep short, and the loop still goes through
                // all 100 steps.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Each step value is published once, so each change runs at most once. Each step acts
        // only when its preference (true = keep it as it is while charging) is false.
        if (values[0] == 15) {   // wifi
            if (!AppPreferences.getBoolean("recharger wifi")) {
                // The wifi service is taken from the application context, and a null manager makes
                // this step do nothing.
                WifiManager wifi = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    wifi.setWifiEnabled(false);
                }
            }
        } else if (values[0] == 30) {  // bluetooth
            if (!AppPreferences.getBoolean("recharger bluetooth")) {
                // getDefaultAdapter returns null on a device without bluetooth, and the null check
                // then skips the step.
                BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                if (bluetooth != null) {
                    bluetooth.disable();
                }
            }
        } else if (values[0] == 60) {  // Synchronized
            if (!AppPreferences.getBoolean("recharger syncchonized")) {
                // This switches off automatic sync for every account at once, not for one account.
                ContentResolver.setMasterSyncAutomatically(false);
            }
        } else if (values[0] == 70) {
            if (!AppPreferences.getBoolean("recharger brightness")) {
                // From API 23, writing system settings needs the user's grant, which canWrite
                // checks, and without it this step does nothing. Earlier versions write directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                }

            }
        }

    }

    @Override
    public void onPostExecute(Void result) {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
