/*
 * Wraps one log line with a caller-given tick and serializes it as a JSON string with a text
 * field.
 */
package pro.userx.streaming.events;

import org.json.JSONObject;

public class LogEvent extends StreamEvent {

    private final String text;

    public LogEvent(long timestamp, String text) {
        super(StreamEventType.LOG, timestamp);
        this.text = text;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            // A null text drops the key under org.json's put rules, while "" is kept as an empty
            // string, unlike the isEmpty checks in other events.
            base.put("text", text);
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
