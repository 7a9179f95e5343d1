/*
 * Shared callable that does nothing and returns null, passed where a follow-up callback is
 * required.
 */
package app.setting.listener;

import java.util.concurrent.Callable;

public final class NoOpCallable implements Callable {
    public static final NoOpCallable instance = new NoOpCallable();

    @Override
    public final Object call() {
        return null;
    }
}
