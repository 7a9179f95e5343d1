// Stand-in for Firebase Remote Config (firebase-config) ConfigGetParameterHandler, under the name the
// app's CommonUtils uses (sc.d_2): not served.
package sc;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Where a parameter value is looked up: the activated config, then the defaults.
 */
public class d_2 {
    /** Listeners told of each active value read. */
    public final Set<BiConsumer<String, b_2>> a = new HashSet<>();
    /** Executor of those listeners. */
    public final Executor b;
    /** The activated config. */
    public final ConfigCacheClient c;
    /** The defaults. */
    public final ConfigCacheClient d;

    public d_2(Executor executor, ConfigCacheClient activatedConfigs, ConfigCacheClient defaultConfigs) {
        this.b = executor;
        this.c = activatedConfigs;
        this.d = defaultConfigs;
    }

    /** The config a cache holds now, or null. */
    public static b_2 a(ConfigCacheClient cacheClient) {
        return cacheClient.get();
    }
}
