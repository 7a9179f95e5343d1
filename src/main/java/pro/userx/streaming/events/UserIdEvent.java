/*
 * Announces the current user id, stamped at construction with the boot-relative clock, and
 * serializes it as a JSON string.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONObject;

public class UserIdEvent extends StreamEvent {

    private final String value;

    public UserIdEvent(String value) {
        super(StreamEventType.USER_ID, SystemClock.elapsedRealtime());
        this.value = value;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            // A null or empty value leaves the value key out, so the event then carries only type
            // and tick.
            if (!TextUtils.isEmpty(value)) base.put("value", value);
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
