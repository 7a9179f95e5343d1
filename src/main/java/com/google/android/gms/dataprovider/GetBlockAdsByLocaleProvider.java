/*
 * Reads the boolean under the remote config key "block", passing false to
 * RemoteDataProvider.getBoolean as the default value.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetBlockAdsByLocaleProvider {
    public final boolean getBlockAds(Context context) {
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, "block");
        return remoteDataProvider.getBoolean(false);
    }
}
