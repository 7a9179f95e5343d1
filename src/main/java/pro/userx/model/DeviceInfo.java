/*
 * Immutable record of the screen's size in pixels and in dp, plus the tablet flag, filled once by
 * its creator.
 */
package pro.userx.model;

/**
 * Screen size of the device in pixels and dp, and whether it counts as a tablet.
 */
public class DeviceInfo {
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Taken as given at construction; nothing here derives it from the sizes.
     */
    private final boolean tablet;
    private final int widthDp;
    private final int heightDp;

    public DeviceInfo(int screenWidth, int screenHeight, boolean tablet, int widthDp, int heightDp) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.tablet = tablet;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public boolean isTablet() {
        return tablet;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
