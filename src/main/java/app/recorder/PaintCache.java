package app.recorder;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Cached Paint objects reused across drawing operations.
 */
public class PaintCache {
    /**
     * Created on first use in MapSnapshotCapture and shared afterward.
     */
    public static Paint clearPaint;

    public static Paint blackFillPaint;

    public static Paint outlinePaint;
    public static Paint highlightPaint;

    /**
     * Lazily initializes and returns the black fill paint.
     */
    public static Paint getBlackFillPaint() {
        // Creation is not synchronized, so callers on different threads may race here.
        if (blackFillPaint == null) {
            blackFillPaint = new Paint();
            blackFillPaint.setStyle(Paint.Style.FILL);
            blackFillPaint.setColor(Color.BLACK);
        }
        return blackFillPaint;
    }
}
