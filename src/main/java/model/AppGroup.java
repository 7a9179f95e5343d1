/*
 * Holds one section of the app manager list: its title, whether it is the user or system group,
 * and the apps in it.
 */
package model;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

/**
 * One group of the app manager list: user apps (type 0, which can be uninstalled) or system apps
 * (type 1), with the count shown in its header.
 */
public class AppGroup {
    public String title;
    public int type;
    public ArrayList<ApplicationInfo> apps = new ArrayList<>();
    /**
     * Stored on its own and not derived from apps.size(), so whoever fills the group must keep the
     * two in step.
     */
    public int count;
}
