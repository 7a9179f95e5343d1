/*
 * Reads one key from a JSONObjectCreator's text as an int, keeping the default when the text does
 * not parse, the key is missing or the value is not a whole number.
 */
package com.google.android.gms.json;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GetIntFromJSON {

    public final int getInt(JSONObjectCreator jsonObjectCreator, String key, int defaultValue) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObjectCreator, "jsonObjectCreator");
        Intrinsics.checkNotNullParameter(key, "key");

        int result = defaultValue;

        JSONObject jsonObject = jsonObjectCreator.get();

        if (jsonObject == null) {
            return defaultValue;
        } else {
            if (jsonObject.has(key)) {
                String keyValue = jsonObject.getString(key);
                Intrinsics.checkNotNullExpressionValue(keyValue, "jsonObject.getString(key)");

                // toIntOrNull returns null instead of throwing, so "42" gives 42, while "4.2",
                // "abc" or "3000000000" (beyond int range) keep the default.
                Integer integerValue = StringsKt.toIntOrNull(keyValue);

                if (integerValue != null) {
                    result = integerValue;
                }
            }
        }

        return result;
    }

}
