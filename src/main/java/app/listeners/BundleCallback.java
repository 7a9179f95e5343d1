/*
 * Single-method callback through which a Bundle result is handed over.
 */
package app.listeners;

import android.os.Bundle;

public interface BundleCallback {
    public void onResult(Bundle bundle);
}
