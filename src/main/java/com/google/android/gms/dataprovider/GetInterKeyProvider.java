/*
 * Returns the string under the remote config key "interstitial", passing defaultKey to
 * RemoteDataProvider.getString as the default value.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetInterKeyProvider {
    public final String getInterKey(Context context, String defaultKey) {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "interstitial");
        return remoteDataProvider.getString(defaultKey);
    }
}
