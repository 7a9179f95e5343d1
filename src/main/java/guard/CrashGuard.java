/*
 * Records failed tasks in a shared set: handle adds the task and logs the error, and isCrashing
 * checks membership.
 */
package guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps a failing task from running again: handle marks the task, isCrashing then says so.
 */
public final class CrashGuard {
    /**
     * Weak keys let a recorded task be garbage collected, after which it drops out; the
     * synchronized wrapper lets several threads add and check at once.
     */
    private static final Set<Object> crashed = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static boolean isCrashing(Object task) {
        return crashed.contains(task);
    }

    public static void handle(Throwable error, Object task) {
        crashed.add(task);
        Log.w("CrashGuard", "task disabled after error", error);
    }
}
