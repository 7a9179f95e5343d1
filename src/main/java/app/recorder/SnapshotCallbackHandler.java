/*
 * Serves as the handler behind MapSnapshotCapture.snapshotCallback. When onSnapshotReady fires,
 * its bitmap argument is stored in mapSnapshot and returned, while other methods return null.
 * Every call logs the current snapshot.
 */
package app.recorder;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * InvocationHandler for GoogleMap.SnapshotReadyCallback dynamic proxy.
 */
public final class SnapshotCallbackHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object result = null;
        try {
            if (method.getName().equals("onSnapshotReady")) {
                result = args[0];
                MapSnapshotCapture.mapSnapshot = (Bitmap) result;
            }
        } catch (Exception e) {
            UserXLog.logError("MapsService", e.toString() + "<");
        }

        UserXLog.logError("MapsService", MapSnapshotCapture.mapSnapshot + "int");

        return result;
    }
}
