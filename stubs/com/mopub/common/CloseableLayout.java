package com.mopub.common;

/** Plain stand-in for MoPub's CloseableLayout (MoPub is not served): only its close listener type is named. */
public final class CloseableLayout {
    /** Told when the layout's close button is tapped. */
    public interface OnCloseListener {
        void onClose();
    }
}
