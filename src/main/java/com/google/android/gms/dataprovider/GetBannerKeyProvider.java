/*
 * Returns the string under the remote config key "banner", passing defaultKey to
 * RemoteDataProvider.getString as the default value.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetBannerKeyProvider {
    public final String getBannerKey(Context context, String defaultKey) {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "banner");
        return remoteDataProvider.getString(defaultKey);
    }
}
