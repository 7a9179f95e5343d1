/*
 * Holds an event's type and tick and builds the shared JSON object that each subclass fills with
 * its own keys before calling toString.
 */
package pro.userx.streaming.events;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamEvent {

    private StreamEventType type;
    private long timestamp;

    public StreamEvent(StreamEventType type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    public JSONObject toBaseJson() throws JSONException {
        JSONObject base = new JSONObject();
        base.put("type", type);
        base.put("tick", timestamp);
        return base;
    }

    // Subclasses provide the actual payload.
    public String toJson() {
        // Throwing null raises NullPointerException, so calling toJson on a plain StreamEvent
        // fails.
        throw null;
    }
}
