/*
 * Returns a block flag for one app version from remote config, passing defaultValue to getBoolean
 * as the default. The caller supplies the version string, so each version has its own entry.
 */
package com.google.android.gms.dataprovider;

import android.content.Context;

import com.google.android.gms.remoteconfig.RemoteDataProvider;

public final class GetBlockAdsByVersionProvider {
    public final boolean getBlockAds(Context context, boolean defaultValue, String appVersion){
        // The remote config key is the app version itself
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(context, appVersion);
        return remoteDataProvider.getBoolean(defaultValue);
    }
}
