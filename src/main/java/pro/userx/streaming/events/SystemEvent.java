/*
 * Holds a named system event with optional string parameters and serializes it as a JSON string,
 * in the same layout as CustomEvent but with the SYSTEM type.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;

import java.util.Map;

import org.json.JSONObject;

public class SystemEvent extends StreamEvent {

    private final String name;
    private final Map<String, String> params;

    public SystemEvent(long timestamp, String name, Map<String, String> params) {
        // 0 stands for "now" and is swapped for elapsedRealtime; any other value, even a negative
        // one, is kept as given.
        super(StreamEventType.SYSTEM, timestamp == 0 ? SystemClock.elapsedRealtime() : timestamp);
        this.name = name;
        this.params = params;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            base.put("name", name);
            // The params key is written only for a non-null, non-empty map.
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
