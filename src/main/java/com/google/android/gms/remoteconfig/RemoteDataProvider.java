/*
 * Reads typed values for one key out of a JSON document stored in remote config. Each getter first
 * fills a class-wide cache of the JSON text from the named Firebase app's remote config. It then
 * wraps that text in a JSONObjectCreator and hands it, with the caller's default, to the matching
 * GetBooleanFromJSON, GetIntFromJSON or GetStringFromJSON reader.
 */
package com.google.android.gms.remoteconfig;

import android.content.Context;

import app.util.CommonUtils;

import com.google.android.gms.firebase.FirebaseAppProvider;
import com.google.android.gms.json.GetBooleanFromJSON;
import com.google.android.gms.json.GetIntFromJSON;
import com.google.android.gms.json.GetStringFromJSON;
import com.google.android.gms.json.JSONObjectCreator;
import com.google.android.gms.utils.CONSTANTS;
import com.google.android.gms.utils.Extensions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteDataProvider {

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every instance and every key, so only the first successful read contacts remote
     * config. Once non-null it is never reset here, so later fetches do not change what the
     * getters see.
     */
    private static String json;

    private final Context context;
    /**
     * The JSON property name every getter looks up; defaults are supplied per call instead.
     */
    private final String key;

    public RemoteDataProvider(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");

        this.context = context;
        this.key = key;
    }

    public final boolean getBoolean(boolean defaultValue) {
        // If the remote value comes back null, the cache stays empty and the next getter call
        // tries again.
        if (json == null) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigProvider.Companion.getInstance(new FirebaseAppProvider().getInstance(context, CONSTANTS.INSTANCE.getFIREBASE_APP_NAME()));
            json = CommonUtils.getRemoteConfigValue(remoteConfig, Extensions.Companion.convert(context)).asString();
        }

        if (json != null) {
            JSONObjectCreator jsonObjectCreator = new JSONObjectCreator();
            jsonObjectCreator = jsonObjectCreator.create(json);

            // For cached text {"show":"true"} and key "show" this returns true; for unparseable
            // text or a missing key it returns defaultValue unchanged.
            defaultValue = new GetBooleanFromJSON().getBoolean(jsonObjectCreator, key, defaultValue);
        }

        return defaultValue;
    }

    public final int getInt(int defaultValue) throws JSONException {
        if (json == null) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigProvider.Companion.getInstance(new FirebaseAppProvider().getInstance(context, CONSTANTS.INSTANCE.getFIREBASE_APP_NAME()));
            json = CommonUtils.getRemoteConfigValue(remoteConfig, Extensions.Companion.convert(context)).asString();
        }

        if (json != null) {
            JSONObjectCreator jsonObjectCreator = new JSONObjectCreator();
            jsonObjectCreator = jsonObjectCreator.create(json);

            // For {"limit":"5"} and key "limit" this gives 5; a JSONException from reading the
            // value propagates to the caller.
            defaultValue = new GetIntFromJSON().getInt(jsonObjectCreator, key, defaultValue);
        }

        return defaultValue;
    }

    public final String getString(String defaultValue) {
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");

        if (json == null) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigProvider.Companion.getInstance(new FirebaseAppProvider().getInstance(context, CONSTANTS.INSTANCE.getFIREBASE_APP_NAME()));
            json = CommonUtils.getRemoteConfigValue(remoteConfig, Extensions.Companion.convert(context)).asString();
        }

        if (json != null) {
            JSONObjectCreator jsonObjectCreator = new JSONObjectCreator();
            jsonObjectCreator = jsonObjectCreator.create(json);

            defaultValue = new GetStringFromJSON().getString(jsonObjectCreator, key, defaultValue);
        }

        return defaultValue;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
