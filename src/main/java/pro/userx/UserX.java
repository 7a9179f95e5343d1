/*
 * Static entry points the application calls. Each one calls sdk() first, so the recorder's holder
 * class, and with it the recorder and its config, exist before the call touches them. Tracking
 * switches go to DeviceScreenObserver's shared flags. Keyboard rendering goes to the instance
 * config. Events and init go to UserXMain's static methods.
 */
package pro.userx;

import java.util.HashMap;

import app.recorder.AppInfo;
import app.recorder.DeviceScreenObserver;
import app.recorder.UserXMain;
import pro.userx.server.model.request.ClientParamsRequest;

/**
 * Public facade of the recorder, the calls the application makes. Each call first loads
 * UserXMain.InstanceHolder, which creates the recorder instance and its RecordingConfig.
 */
public final class UserX {

    /**
     * No instances; every member is static.
     */
    private UserX() {
    }

    private static UserXMain sdk() {
        // The holder's field is cast on each call, so it must hold a UserXMain.
        return (UserXMain) UserXMain.InstanceHolder.instance;
    }

    /**
     * Starts recording with the given key; the recorder refuses a key that is not a UUID v4.
     */
    public static void init(String apiKey) {
        // The result is ignored; the call exists only to load the holder before initialize runs.
        sdk();
        UserXMain.initialize(null, apiKey, false);
    }

    /** Draws the soft keyboard area as a black "Keyboard" block in the frames. */
    public static void setKeyboardRenderingEnabled(boolean enabled) {
        sdk().config.keyboardRendering = enabled;
    }

    /** Reports fragment and drawer screens as SCREEN events. */
    public static void setAutodetectFragments(boolean enabled) {
        sdk();
        // The flag is static and shared, so the setting applies to all screens from this point on.
        DeviceScreenObserver.fragmentTrackingEnabled.set(enabled);
    }

    /** Reports dialog and popup menu screens as SCREEN events. */
    public static void setAutodetectDialogsAndMenus(boolean enabled) {
        sdk();
        DeviceScreenObserver.modalTrackingEnabled.set(enabled);
    }

    /** Writes one custom EVENT line with the given name. */
    public static void addEvent(String name) {
        sdk();
        // The event is stamped with the timestamp that AppInfo gives at the moment of this call.
        UserXMain.addClientParams(new ClientParamsRequest(AppInfo.getTimestamp(UserXMain.getApplication()),
                0.0F, null, name, (HashMap<String, String>) null));
    }
}
