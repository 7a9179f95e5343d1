// Stand-in for LitePal's org.litepal.LitePalApplication (the LitePal ORM is not served by Maven
// Central): an Application that keeps itself as the context the rest of the code reaches through
// getContext().
package org.litepal;

import android.app.Application;
import android.content.Context;

/** Base Application that exposes the application context statically. */
public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /**
     * Gives null before construction, where LitePal throws a GlobalException.
     */
    public static Context getContext() {
        return sContext;
    }
}
