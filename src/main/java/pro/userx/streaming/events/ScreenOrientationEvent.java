/*
 * Records the screen orientation at a caller-given tick and serializes it as the base fields plus
 * the orientation's enum name.
 */
package pro.userx.streaming.events;

import org.json.JSONObject;

import pro.userx.server.model.request.ScreenOrientation;

public class ScreenOrientationEvent extends StreamEvent {

    private final ScreenOrientation screenOrientation;

    public ScreenOrientationEvent(long timestamp, ScreenOrientation screenOrientation) {
        super(StreamEventType.IMAGE, timestamp);
        this.screenOrientation = screenOrientation;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            // Writes name(), so the value matches the enum constant's identifier; a null
            // orientation throws NullPointerException through the catch.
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
