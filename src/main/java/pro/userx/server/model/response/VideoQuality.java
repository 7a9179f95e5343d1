/*
 * A larger value gives a smaller frame: a 1080 px wide screen gives 360 px at LOW, 540 at MEDIUM
 * and 1080 at HIGH.
 */
package pro.userx.server.model.response;

/**
 * Frame size: the value is the divisor applied to the screen width (frames are never narrower
 * than 250 px).
 */
public enum VideoQuality {
    LOW(3),
    MEDIUM(2),
    HIGH(1);

    private final int value;

    VideoQuality(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
