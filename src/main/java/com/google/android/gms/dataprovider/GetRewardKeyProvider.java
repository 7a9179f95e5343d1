/*
 * Returns the string under the remote config key "reward", passing defaultKey to
 * RemoteDataProvider.getString as the default value.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetRewardKeyProvider {
    public final String getRewardKey(Context context, String defaultKey) {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "reward");
        return remoteDataProvider.getString(defaultKey);
    }
}
