/*
 * Holds one custom event: a name, a string-to-string parameter map, a timestamp, a float value and
 * an extra object, all fixed at construction. The second constructor builds the map itself and
 * stores one pair in it, so that map is never null, while the first keeps whatever map it is
 * given, null included.
 */
package pro.userx.server.model.request;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom event from the app: its name and parameters, with the time it was added.
 */
public class ClientParamsRequest {
    private final long timestamp;
    private final float value;
    private final Object extra;
    private final String name;
    private final HashMap<String, String> params;

    public ClientParamsRequest(long timestamp, float value, Object extra, String name, HashMap<String, String> params) {
        this.timestamp = timestamp;
        this.value = value;
        this.extra = extra;
        this.name = name;
        this.params = params;
    }

    /** One parameter paramName = paramValue. */
    public ClientParamsRequest(long timestamp, float value, Object extra, String name, String paramName, String paramValue) {
        // Delegates with a fresh empty map so the put below has a map to write into. HashMap
        // accepts a null key or value, so a null paramName or paramValue is stored rather than
        // rejected.
        this(timestamp, value, extra, name, new HashMap<String, String>());
        params.put(paramName, paramValue);
    }

    /** The event name. */
    public String getName() {
        return name;
    }

    /** The event parameters, or null. */
    public Map<String, String> getParams() {
        // Returns the stored map itself, not a copy, so a caller that changes it changes this
        // request.
        return params;
    }
}
