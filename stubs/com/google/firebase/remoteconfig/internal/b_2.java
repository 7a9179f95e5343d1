// Stand-in for Firebase Remote Config (firebase-config) ConfigContainer, under the name the app's
// CommonUtils uses (com.google.firebase.remoteconfig.internal.b_2): not served.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

/**
 * One config: its parameters (key to string value) and when it was fetched.
 */
public class b_2 {
    /** The parameters. */
    public final JSONObject b;
    public final long fetchTime;

    public b_2(JSONObject configs, long fetchTime) {
        this.b = configs;
        this.fetchTime = fetchTime;
    }
}
