// Stand-in for Firebase Remote Config (firebase-config) ConfigContainer: not served.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

/**
 * One config: its parameters (key to string value) and when it was fetched.
 */
public class ConfigContainer {
    /** The parameters. */
    public final JSONObject configsJson;
    /**
     * This is a millisecond count; the SDK keeps a Date here.
     */
    public final long fetchTime;

    public ConfigContainer(JSONObject configs, long fetchTime) {
        this.configsJson = configs;
        this.fetchTime = fetchTime;
    }
}
