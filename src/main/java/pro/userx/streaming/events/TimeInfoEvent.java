/*
 * Reports a device time value and an optional synced time at a caller-given tick, serialized as a
 * JSON string.
 */
package pro.userx.streaming.events;

import org.json.JSONObject;

public class TimeInfoEvent extends StreamEvent {

    private final long device;
    private final long synced;

    public TimeInfoEvent(long device, long synced, long timestamp) {
        super(StreamEventType.TIME_INFO, timestamp);
        this.device = device;
        this.synced = synced;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            base.put("device", device);
            // Only positive synced values are written, so 0 or a negative value leaves the key
            // out; for example, synced 0 yields just type, tick and device.
            if (synced > 0) base.put("synced", synced);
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
