// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdSize: not served, no ads.
package com.google.android.gms.ads;

/**
 * Banner sizes in dp; -1 and -2 are the SDK's full-width and automatic-height markers.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    /**
     * Width and height are stored, but there are no getters for them, unlike the SDK's AdSize.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
