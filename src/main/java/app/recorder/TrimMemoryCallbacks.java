/*
 * Routes system memory-trim callbacks into the recorder. Each trim marks the app as backgrounded
 * and passes its level to onGoToBackground; configuration and low-memory callbacks do nothing.
 */
package app.recorder;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public class TrimMemoryCallbacks implements ComponentCallbacks2 {
    public final UserXMain sdk;

    public TrimMemoryCallbacks(UserXMain sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        sdk.lifecycleCallbacks.wasBackgrounded = true;
        UserXLog.logInfo("UserX", "onTrimMemory level: " + level);
        sdk.onGoToBackground(level);
    }
}
