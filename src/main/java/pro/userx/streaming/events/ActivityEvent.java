/*
 * Carries one activity lifecycle step with an optional id and turns it into a JSON string on top
 * of the shared type and tick fields from StreamEvent.
 */
package pro.userx.streaming.events;

import android.text.TextUtils;

import org.json.JSONObject;

import pro.userx.model.ActivityPhase;

public class ActivityEvent extends StreamEvent {

    private final String id;
    private final ActivityPhase phase;

    public ActivityEvent(long timestamp, String id, ActivityPhase phase) {
        super(StreamEventType.ACTIVITY, timestamp);
        this.id = id;
        this.phase = phase;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            // TextUtils.isEmpty is true for both null and "", so either case leaves the id key out
            // entirely.
            if (!TextUtils.isEmpty(id)) base.put("id", id);
            // A null phase throws NullPointerException here, and the catch passes it on unchanged.
            base.put("phase", phase.name());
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
