package com.mopub.mraid;

import android.content.Context;

/** Plain stand-in for MoPub's MraidNativeCommandHandler (MoPub is not served). */
public final class MraidNativeCommandHandler {
    /**
     * Always false; the SDK's can return true.
     */
    public static boolean isStorePictureSupported(Context context) {
        return false;
    }
}
