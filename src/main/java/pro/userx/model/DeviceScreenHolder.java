/*
 * Describes one screen shown on the device: an identifier, title, class name, DeviceScreenType and
 * the system tick when it was captured, optionally linked to a background screen. The
 * replaceWithPrevious and manual flags both start false and are set afterwards. toString prints
 * every field and recurses into the background screen.
 */
package pro.userx.model;

import pro.userx.server.model.request.DeviceScreenType;

public class DeviceScreenHolder {
    private String identifier;
    private String title;
    private String className;
    private DeviceScreenType type;
    /**
     * Null when built with the five-argument constructor; toString follows this chain and prints
     * each linked screen in turn.
     */
    private DeviceScreenHolder backgroundScreen;
    private long systemTick;
    private boolean replaceWithPrevious = false;
    private boolean manual = false;

    /**
     * Leaves backgroundScreen null and both flags false.
     */
    public DeviceScreenHolder(String identifier, String title, String className, DeviceScreenType type, long systemTick) {
        this.identifier = identifier;
        this.title = title;
        this.className = className;
        this.type = type;
        this.systemTick = systemTick;
    }

    /**
     * Same as the other constructor but also stores backgroundScreen; the flags still start false.
     */
    public DeviceScreenHolder(String identifier, String title, String className, DeviceScreenType type, DeviceScreenHolder backgroundScreen, long systemTick) {
        this.identifier = identifier;
        this.title = title;
        this.className = className;
        this.type = type;
        this.backgroundScreen = backgroundScreen;
        this.systemTick = systemTick;
    }

    public DeviceScreenHolder getBackgroundScreen() {
        return backgroundScreen;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public String getClassName() {
        return className;
    }

    public void setReplaceWithPrevious(boolean replaceWithPrevious) {
        this.replaceWithPrevious = replaceWithPrevious;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getSystemTick() {
        return systemTick;
    }

    public String getTitle() {
        return title;
    }

    public DeviceScreenType getType() {
        return type;
    }

    public boolean isManual() {
        return manual;
    }

    /**
     * The nested backgroundScreen is printed by its own toString, so a chain of linked screens
     * gives one long nested string.
     */
    @Override
    public String toString() {
        return "DeviceScreenHolder{" +
                "identifier='" + identifier + '\'' +
                ", title='" + title + '\'' +
                ", className='" + className + '\'' +
                ", type=" + type +
                ", backgroundScreen=" + backgroundScreen +
                ", systemTick=" + systemTick +
                ", replaceWithPrevious=" + replaceWithPrevious +
                ", manual=" + manual +
                '}';
    }
}
