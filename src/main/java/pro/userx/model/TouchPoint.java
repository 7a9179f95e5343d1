/*
 * Holds one touch sample: fixed x and y, plus a time that can be replaced later. It is serialised
 * as JSON for TOUCH lines.
 */
package pro.userx.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One point of a gesture in screen pixels, with its elapsedRealtime tick.
 */
public class TouchPoint {
    private final int x;
    private final int y;
    /**
     * The only mutable field, so a sample's time can be corrected after the point is created.
     */
    private long time;

    public TouchPoint(int x, int y) {
        this(x, y, 0L);
    }

    public TouchPoint(int x, int y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** {"x":..,"y":..,"tick":..} as sent in a TOUCH line. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("tick", time);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
