/*
 * Reads the integer stored under the remote config key "adsType", with defaultValue as the
 * default; a JSONException propagates to the caller.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

import org.json.JSONException;

public final class GetAdsTypeProvider {
    public final int getAdsType(Context context, int defaultValue) throws JSONException {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "adsType");
        return remoteDataProvider.getInt(defaultValue);
    }
}
