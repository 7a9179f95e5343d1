/*
 * Holds one single-thread executor, so tasks submitted through it run one at a time, in submission
 * order.
 */
package app.executor;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Context context) {
        this.executor = Executors.newSingleThreadExecutor();
    }
}
