/*
 * Callback for updates to the lock entry list and to whether locking is enabled.
 */
package app.lock;

import com.pelletra.supercleanerpro.lock.model.CommLockInfo;

import java.util.List;

public interface LockInfoListener {
    void onCommLockListUpdated(List<CommLockInfo> list);

    void onCommLockEnabledChanged(boolean enabled);
}
