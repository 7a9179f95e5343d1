/*
 * Names the kinds of screen that a SCREEN line can report.
 */
package pro.userx.server.model.request;

/** What kind of screen a SCREEN line reports. */
public enum DeviceScreenType {
    ACTIVITY,
    FRAGMENT,
    DRAWER_LAYOUT,
    MENU,
    MODAL
}
