/*
 * Measures the external storage volume in the background and writes its used share into the home
 * screen's storage views. doInBackground stores totalBytes and usedBytes in fields and publishes
 * steps from zero up to the used percentage. onPostExecute, on the main thread, reads those fields
 * and pushes the percentage into the fragment reached through the listener. StorageListener
 * declares nothing, so the link to the screen comes only from the cast.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.pelletra.supercleanerpro.screen.main.home.FragmentHome;
import home.HomeStorageListener;

public class StorageTask extends AsyncTask {
    public final StorageListener listener;
    public long totalBytes;
    public long usedBytes;

    public interface StorageListener {

    }

    public StorageTask(
            final StorageListener listener
    ) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] params) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The casts to long come before the multiply, so 4096-byte blocks times 15,000,000 blocks
        // gives 61,440,000,000 instead of overflowing int.
        totalBytes = ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
        StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBytes = ((long) statFs2.getBlockSize()) * ((long) statFs2.getAvailableBlocks());
        usedBytes = totalBytes - availableBytes;
        int percent = (int) ((((double) usedBytes) / ((double) totalBytes)) * 100.0d);
        if (percent > 100) {
            percent %= 100;
        }
        // Publishes every whole percent from 0 to percent inclusive with a 2 ms pause, so 60
        // percent means 61 updates.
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
        // doInBackground always returns null, so result is always null here.
        super.onPostExecute(result);
        if (listener != null) {
            // The listener must be a HomeStorageListener, otherwise this cast throws.
            final FragmentHome hostFragment = ((HomeStorageListener) listener).homeFragment;
            float usedFraction = ((float) usedBytes / (float) totalBytes);
            if (hostFragment.tvStorageUsed != null && hostFragment.prgStorageUsed != null) {
                hostFragment.prgStorageUsed.setCurrentProgress(0d);
                // The text is truncated and the bar is rounded, so a share of 0.676 shows 67 in
                // the text and 68 on pbStorage.
                hostFragment.tvStorageUsed.setText(String.valueOf((int) (usedFraction * 100f)));
                hostFragment.pbStorage.setProgress(Math.round((usedFraction * 100f)));
                hostFragment.prgStorageUsed.setCurrentProgress((int) (usedFraction * 100f));
            }
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((Integer[]) values);
    }
}
