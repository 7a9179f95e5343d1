/*
 * Captures a crash message, its stack trace and an optional external id, stamped with the
 * boot-relative clock, and serializes them as a JSON string.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONObject;

public class CrashEvent extends StreamEvent {

    private final String message;
    private final String stackTrace;
    private final String externalId;

    public CrashEvent(String message, String stackTrace, String externalId) {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so the tick marks
        // when this object is built.
        super(StreamEventType.CRASH, SystemClock.elapsedRealtime());
        this.message = message;
        this.stackTrace = stackTrace;
        this.externalId = externalId;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            // org.json's put removes the key when the value is null, so a null message or stack
            // trace yields no key rather than a JSON null.
            base.put("message", message);
            base.put("stackTrace", stackTrace);
            if (!TextUtils.isEmpty(externalId)) base.put("externalId", externalId);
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
