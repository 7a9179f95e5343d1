// Stand-in for TrueTime (com.instacart.library.truetime.TrueTime, truetime-android), which is not
// served on Maven Central. It hands the SNTP request on to commons-net's NTPUDPClient; the host is
// the one the recorder takes from its URL setting (pro.userx.ServerConfig).
package wd;

import android.os.SystemClock;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;

/**
 * TrueTime: one SNTP sync gives the offset of device time; {@link #now()} then answers server
 * time from elapsedRealtime.
 */
public class f_2 {
    /** The instance. */
    public static final f_2 b = new f_2();
    /** UDP timeout in ms. */
    public static int g = 30000;
    /** Longest accepted round trip of the server's reply, in ms. */
    public static int h = 750;
    /** Disk cache client; its field a holds the cache. */
    public static final DiskCacheClient c = new DiskCacheClient();

    /** NTP host. */
    public String a;

    private static volatile long syncedTime;
    private static volatile long syncedElapsed;
    private static volatile boolean synced;

    /** Holds the cache of the last sync. */
    public static class DiskCacheClient {
        public d_2 a;
    }

    /** Forgets the last sync, also on disk. */
    public static synchronized void a() {
        synced = false;
        if (c.a != null) {
            c.a.clear();
        }
    }

    /** Syncs with the NTP host; throws when it cannot be reached or answers too slowly. */
    public synchronized void b() throws IOException {
        if (a == null || a.isEmpty()) {
            throw new IOException("No NTP host set");
        }
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(g);
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(a));
            info.computeDetails();
            Long offset = info.getOffset();
            Long delay = info.getDelay();
            if (offset == null || (delay != null && delay > h)) {
                throw new IOException("NTP reply unusable, delay " + delay);
            }
            syncedElapsed = SystemClock.elapsedRealtime();
            syncedTime = System.currentTimeMillis() + offset;
            synced = true;
            if (c.a != null) {
                c.a.put(syncedTime, syncedElapsed);
            }
        } finally {
            client.close();
        }
    }

    public static boolean isInitialized() {
        if (!synced && c.a != null && c.a.has()) {
            syncedTime = c.a.getTime();
            syncedElapsed = c.a.getElapsed();
            synced = SystemClock.elapsedRealtime() >= syncedElapsed;
        }
        return synced;
    }

    /** Server time now, in ms; only meaningful once {@link #isInitialized()}. */
    public static long now() {
        return syncedTime + (SystemClock.elapsedRealtime() - syncedElapsed);
    }
}
