/*
 * Records a shown screen, with its class, optional title, screen type and whether it was reported
 * manually. The event is stamped at construction with the boot-relative clock, and these fields
 * are serialized as a JSON string.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONObject;

import pro.userx.server.model.request.DeviceScreenType;

public class ScreenEvent extends StreamEvent {

    private final String className;
    private final String title;
    private final DeviceScreenType screenType;
    private final boolean manual;

    public ScreenEvent(String className, String title, DeviceScreenType screenType, boolean manual) {
        super(StreamEventType.SCREEN, SystemClock.elapsedRealtime());
        this.className = className;
        this.title = title;
        this.screenType = screenType;
        this.manual = manual;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            base.put("className", className);
            // Only the title is optional: a null or empty title omits the key, while className is
            // always put.
            if (!TextUtils.isEmpty(title)) base.put("title", title);
            // screenType must be non-null, because name() on null throws NullPointerException,
            // which the catch rethrows unchanged.
            base.put("screenType", screenType.name());
            base.put("manual", manual);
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
