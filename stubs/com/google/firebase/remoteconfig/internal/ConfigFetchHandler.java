// Stand-in for Firebase Remote Config (firebase-config) ConfigFetchHandler: not served. A fetch reads
// the local settings file instead of the Firebase server, so it succeeds without a network. The file
// is a JSON object of parameter key to value; its path is the system property
// "firebase.remoteconfig.file" (default: remote-config.json in the working directory). No file means
// an empty config. The fields are public because the app's inlined fetch reads them.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.concurrent.Executor;

/**
 * Fetches the remote config, at most once per minimum fetch interval.
 */
public class ConfigFetchHandler {
    /** System property that names the settings file. */
    public static final String SETTINGS_FILE_PROPERTY = "firebase.remoteconfig.file";
    /** Default minimum fetch interval in seconds (12 hours). */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    /** Back-off intervals in minutes after throttled fetches. */
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Executor of the fetch (runs the work in the caller's thread). */
    public final Executor executor;
    /** Cache of the last fetched config. */
    public final ConfigCacheClient fetchedConfigsCache;
    /** Settings and fetch bookkeeping. */
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigs, ConfigMetadataClient metadata) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigs;
        this.frcMetadata = metadata;
    }

    /**
     * Fetches unless the last fetch is younger than the minimum interval; then the config fetched
     * before stays.
     */
    public Task<FetchResponse> fetchIfCacheExpired(Task<ConfigContainer> cachedFetchConfigsTask, long minimumFetchIntervalInSeconds) {
        // There is no back-off check, and FirebaseRemoteConfigFetchThrottledException is never
        // raised; the SDK applies the back-off table after the server throttles it.
        long now = System.currentTimeMillis();
        long lastFetch = frcMetadata.frcMetadata.getLong("last_fetch_time_in_millis", -1L);
        if (cachedFetchConfigsTask.isSuccessful() && cachedFetchConfigsTask.getResult() != null
                && lastFetch >= 0 && now - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(new FetchResponse(null));
        }
        JSONObject configs;
        try {
            // The stored fetch timeout is never applied here, where the SDK uses it as the network
            // timeout.
            configs = readSettingsFile();
        } catch (IOException | JSONException e) {
            // Failures surface as the raw IOException or JSONException; the SDK wraps fetch errors
            // in FirebaseRemoteConfigException subclasses.
            return Tasks.forException(e);
        }
        ConfigContainer fetched = new ConfigContainer(configs, now);
        fetchedConfigsCache.put(fetched);
        frcMetadata.frcMetadata.edit().putLong("last_fetch_time_in_millis", now).apply();
        return Tasks.forResult(new FetchResponse(fetched));
    }

    private static JSONObject readSettingsFile() throws IOException, JSONException {
        File file = new File(System.getProperty(SETTINGS_FILE_PROPERTY, "remote-config.json"));
        JSONObject configs = new JSONObject();
        if (!file.isFile()) {
            Log.i("FirebaseRemoteConfig", "No settings file " + file.getAbsolutePath() + ": empty config");
            return configs;
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Parameter values are strings, as on the server.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            configs.put(key, String.valueOf(json.get(key)));
        }
        return configs;
    }

    /**
     * Result of one fetch: the fetched config, or null when the cached one was still fresh.
     */
    public static class FetchResponse {
        public final ConfigContainer fetchedConfigs;

        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
