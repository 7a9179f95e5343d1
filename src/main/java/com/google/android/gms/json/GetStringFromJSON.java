/*
 * Reads one key from a JSONObjectCreator's text as a string, using the default when the text does
 * not parse, the key is absent or the stored value is empty.
 */
package com.google.android.gms.json;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GetStringFromJSON {

    public final String getString(JSONObjectCreator jsonObjectCreator, String key, String defaultKey) {
        try {
            Intrinsics.checkNotNullParameter(jsonObjectCreator, "jsonObjectCreator");
            Intrinsics.checkNotNullParameter(key, "key");
            // The default must be non-null, since it is also the return value on every fallback
            // path.
            Intrinsics.checkNotNullParameter(defaultKey, "defaultKey");

            String result = defaultKey;
            JSONObject jsonObject = jsonObjectCreator.get();

            if (jsonObject == null) {
                return defaultKey;
            } else {
                if (jsonObject.has(key)) {
                    String value = jsonObject.getString(key);
                    // An empty string counts as unset, so {"k":""} yields the default, while any
                    // non-empty value is returned as read.
                    result = value != null && value.length() != 0 ? jsonObject.getString(key) : defaultKey;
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
