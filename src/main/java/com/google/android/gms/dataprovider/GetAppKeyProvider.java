/*
 * Returns the string under the remote config key "app", passing defaultKey to
 * RemoteDataProvider.getString as the default value.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetAppKeyProvider {
    public final String getAppKey(Context context, String defaultKey) {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "app");
        return remoteDataProvider.getString(defaultKey);
    }
}
