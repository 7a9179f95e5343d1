/*
 * Returns the string under the remote config key "native", passing defaultKey to
 * RemoteDataProvider.getString as the default value.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetNativeKeyProvider {
    public final String getNativeKey(Context context, String defaultKey) {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "native");
        return remoteDataProvider.getString(defaultKey);
    }
}
