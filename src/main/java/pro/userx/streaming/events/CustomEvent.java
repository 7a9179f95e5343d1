/*
 * Holds a named app event with optional string parameters and serializes it as a JSON string,
 * nesting the parameters as an object.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;

import java.util.Map;

import org.json.JSONObject;

public class CustomEvent extends StreamEvent {

    private final String name;
    private final Map<String, String> params;

    public CustomEvent(long timestamp, String name, Map<String, String> params) {
        // A timestamp of 0 means "now" and is replaced by elapsedRealtime; passing 5000 instead
        // keeps a tick of 5000.
        super(StreamEventType.EVENT, timestamp == 0 ? SystemClock.elapsedRealtime() : timestamp);
        this.name = name;
        this.params = params;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            base.put("name", name);
            // A null or empty map adds no params key at all, so readers cannot rely on an empty
            // object being present.
            if (params != null && !params.isEmpty()) base.put("params", new JSONObject(params));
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
