/*
 * Reads one key from JSON text held by a JSONObjectCreator and turns it into a boolean. It falls
 * back to the caller's default when the text does not parse, the key is absent or the value is
 * empty.
 */
package com.google.android.gms.json;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GetBooleanFromJSON {

    public final boolean getBoolean(JSONObjectCreator jsonObjectCreator, String key, boolean defaultValue) {
        try {
            Intrinsics.checkNotNullParameter(jsonObjectCreator, "jsonObjectCreator");
            Intrinsics.checkNotNullParameter(key, "key");

            boolean result = defaultValue;

            JSONObject jsonObject = jsonObjectCreator.get();

            if (jsonObject == null) {
                return defaultValue;
            } else {
                if (jsonObject.has(key)) {
                    String value = jsonObject.getString(key);
                    if (value != null && value.length() != 0) {
                        // Boolean.parseBoolean accepts only "true" in any letter case, so "TRUE"
                        // gives true, while "yes" or "1" give false rather than the default.
                        result = Boolean.parseBoolean(jsonObject.getString(key));
                    }
                }
            }

            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
