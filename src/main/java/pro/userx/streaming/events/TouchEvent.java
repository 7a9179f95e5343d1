/*
 * Describes one touch gesture and serializes it as one JSON string. The gesture covers its kind,
 * the sequence of touch points, the touched view's class and title, two status flags and the
 * screen orientation.
 */
package pro.userx.streaming.events;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pro.userx.model.TouchKind;
import pro.userx.model.TouchPoint;
import pro.userx.server.model.request.ScreenOrientation;

public class TouchEvent extends StreamEvent {

    /**
     * kind and screenOrientation are written via name(), so both must be non-null.
     */
    private final TouchKind kind;
    /**
     * Must be non-null, because iterating a null list throws NullPointerException out of toJson;
     * an empty list still writes "points":[].
     */
    private final List<TouchPoint> points;
    private final String viewClass;
    private final String viewTitle;
    private final boolean unresponsive;
    private final boolean insideDynamicList;
    private final ScreenOrientation screenOrientation;

    public TouchEvent(long timestamp, TouchKind kind, List<TouchPoint> points, String viewClass, String viewTitle,
               boolean unresponsive, boolean insideDynamicList, ScreenOrientation screenOrientation) {
        super(StreamEventType.TOUCH, timestamp);
        this.kind = kind;
        this.points = points;
        this.viewClass = viewClass;
        this.viewTitle = viewTitle;
        this.unresponsive = unresponsive;
        this.insideDynamicList = insideDynamicList;
        this.screenOrientation = screenOrientation;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            base.put("kind", kind.name());
            JSONArray list = new JSONArray();
            for (TouchPoint point : points) {
                // Whatever each TouchPoint.toJson returns is put as one array element, keeping the
                // list's order.
                list.put(point.toJson());
            }
            base.put("points", list);
            if (!TextUtils.isEmpty(viewClass)) base.put("viewClass", viewClass);
            if (!TextUtils.isEmpty(viewTitle)) base.put("viewTitle", viewTitle);
            // Both flags are always written, so false is sent explicitly rather than omitted.
            base.put("unresponsive", unresponsive);
            base.put("insideDynamicList", insideDynamicList);
            base.put("screenOrientation", screenOrientation.name());
            return base.toString();
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
