/*
 * Snapshot of the soft keyboard's state. It can only be built through visible, which takes its
 * heights and width, or hidden, which gives all zeros. That way a hidden keyboard never carries
 * leftover sizes.
 */
package pro.userx.model;

/**
 * Whether the soft keyboard covers the screen, and how much of it.
 */
public class KeyboardInfo {
    private final boolean visible;
    private final int keyboardHeight;
    private final int screenHeight;
    private final int screenWidth;

    private KeyboardInfo(boolean visible, int keyboardHeight, int screenHeight, int screenWidth) {
        this.visible = visible;
        this.keyboardHeight = keyboardHeight;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    public static KeyboardInfo visible(int keyboardHeight, int screenHeight, int screenWidth) {
        return new KeyboardInfo(true, keyboardHeight, screenHeight, screenWidth);
    }

    public static KeyboardInfo hidden() {
        // Every hidden snapshot reports zero heights and width, so those values say nothing about
        // the screen.
        return new KeyboardInfo(false, 0, 0, 0);
    }

    public boolean isVisible() {
        return visible;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
