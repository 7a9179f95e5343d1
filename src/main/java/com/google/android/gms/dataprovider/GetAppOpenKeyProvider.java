/*
 * Returns the string under the remote config key "appOpen", passing defaultKey to
 * RemoteDataProvider.getString as the default value.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetAppOpenKeyProvider {
    public final String getAppOpenKey(Context context, String defaultKey) {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "appOpen");
        return remoteDataProvider.getString(defaultKey);
    }
}
