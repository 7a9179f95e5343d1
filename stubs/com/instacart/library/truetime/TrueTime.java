// Stand-in for TrueTime (com.instacart.library.truetime.TrueTime, truetime-android), which is not
// served on Maven Central. It hands the SNTP request on to commons-net's NTPUDPClient; the host is
// the one the recorder takes from its URL setting (pro.userx.ServerConfig).
package com.instacart.library.truetime;

import android.os.SystemClock;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;

/**
 * TrueTime: one SNTP sync gives the offset of device time; {@link #now()} then answers server
 * time from elapsedRealtime.
 */
public class TrueTime {
    /** The instance. */
    public static final TrueTime INSTANCE = new TrueTime();
    /** UDP timeout in ms. */
    public static int _udpSocketTimeoutInMillis = 30000;
    /** Longest accepted round trip of the server's reply, in ms. */
    public static int _serverResponseDelayMax = 750;
    /** Disk cache client; its field _cacheInterface holds the cache. */
    public static final DiskCacheClient DISK_CACHE_CLIENT = new DiskCacheClient();

    /** NTP host. */
    public String _ntpHost;

    private static volatile long syncedTime;
    private static volatile long syncedElapsed;
    private static volatile boolean synced;

    /** Holds the cache of the last sync. */
    public static class DiskCacheClient {
        public SharedPreferenceCacheImpl _cacheInterface;
    }

    /** Forgets the last sync, also on disk. */
    public static synchronized void clearCachedInfo() {
        synced = false;
        if (DISK_CACHE_CLIENT._cacheInterface != null) {
            DISK_CACHE_CLIENT._cacheInterface.clear();
        }
    }

    /** Syncs with the NTP host; throws when it cannot be reached or answers too slowly. */
    public synchronized void initialize() throws IOException {
        if (_ntpHost == null || _ntpHost.isEmpty()) {
            throw new IOException("No NTP host set");
        }
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(_udpSocketTimeoutInMillis);
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(_ntpHost));
            info.computeDetails();
            Long offset = info.getOffset();
            Long delay = info.getDelay();
            // Only the round-trip delay is checked; the library's SNTP client also rejects replies
            // with a large root delay or dispersion.
            if (offset == null || (delay != null && delay > _serverResponseDelayMax)) {
                throw new IOException("NTP reply unusable, delay " + delay);
            }
            syncedElapsed = SystemClock.elapsedRealtime();
            syncedTime = System.currentTimeMillis() + offset;
            synced = true;
            if (DISK_CACHE_CLIENT._cacheInterface != null) {
                DISK_CACHE_CLIENT._cacheInterface.put(syncedTime, syncedElapsed);
            }
        } finally {
            client.close();
        }
    }

    public static boolean isInitialized() {
        if (!synced && DISK_CACHE_CLIENT._cacheInterface != null && DISK_CACHE_CLIENT._cacheInterface.has()) {
            syncedTime = DISK_CACHE_CLIENT._cacheInterface.getTime();
            syncedElapsed = DISK_CACHE_CLIENT._cacheInterface.getElapsed();
            synced = SystemClock.elapsedRealtime() >= syncedElapsed;
        }
        return synced;
    }

    /** Server time now, in ms; only meaningful once {@link #isInitialized()}. */
    public static long now() {
        // This returns a value even before any sync, where the library's now throws
        // IllegalStateException.
        return syncedTime + (SystemClock.elapsedRealtime() - syncedElapsed);
    }
}
