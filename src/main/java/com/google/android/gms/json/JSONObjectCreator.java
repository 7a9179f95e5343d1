/*
 * Holds JSON text and parses it on demand: create stores the text and returns the same instance
 * for chaining, and each get call parses that text again into a new JSONObject.
 */
package com.google.android.gms.json;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JSONObjectCreator {
    public static final Companion Companion = new Companion(null);
    /**
     * The text last passed to create on this instance.
     */
    private String jsonText;

    public final JSONObjectCreator create(String s) {
        Intrinsics.checkNotNullParameter(s, "s");

        jsonText = s;

        return this;
    }

    public final JSONObject get() {
        JSONObject json = null;
        try {
            json = new JSONObject(jsonText);
        } catch (Exception e) {}

        return json;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
