/*
 * Measures device RAM off the main thread and hands the used and total byte counts to a listener.
 * doInBackground fills the totalMemory and usedMemory fields and then steps a percentage from zero
 * up to the used share. onPostExecute reads the same fields to call onMemoryUpdate, so the
 * listener sees the values only after the background work ends.
 */
package app.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.pelletra.supercleanerpro.CleanMasterApp;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryTask extends AsyncTask {
    public final MemoryListener listener;
    public long totalMemory;
    public long usedMemory;


    public interface MemoryListener {
        void onMemoryUpdate(long used, long total);
    }

    public MemoryTask(
            final MemoryListener listener
    ) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] params) {
        long totalKb;
        try {
            // первая строка /proc/meminfo содержит общий объём памяти в кБ
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String line = reader.readLine();
            // Each find overwrites value, so the last run of digits on the line wins, the kilobyte
            // figure on a line like "MemTotal: 3882132 kB".
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(line);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();
            totalKb = Integer.valueOf(value).intValue();
        } catch (IOException ex) {
            ex.printStackTrace();
            // With total at zero the ratio below is 0/0, which gives NaN, and NaN casts to 0, so
            // only step 0 is published.
            totalKb = 0;
        }
        // totalKb is a long, so the kilobyte-to-byte multiplication is done in long arithmetic.
        totalMemory = totalKb * 1024;
        final Context context = CleanMasterApp.instance;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service availMem stays 0, so used memory equals the whole total.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        usedMemory = (totalMemory - memoryInfo.availMem);
        int percent = (int) ((((double) usedMemory) / ((double) totalMemory)) * 100.0d);
        if (percent > 100) {
            percent %= 100;
        }
        // Publishes every whole percent from 0 up to percent inclusive, about 2 ms apart, so 45
        // percent gives 46 updates over roughly 92 ms.
        for (int step = 0; step <= percent; step++) {
            publishProgress(new Integer[]{step});
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onMemoryUpdate(
                    usedMemory,
                    totalMemory
            );
        }
    }

    /**
     * Each step is only passed to super, and the listener is not told of single steps.
     */
    @Override
    public void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((Integer[]) values);
    }
}
