/*
 * A LitePal row for one app, holding its package, label and two lock flags; of the flags, only
 * isLocked can be changed from outside.
 */
package com.pelletra.supercleanerpro.lock.model;

import org.litepal.crud.DataSupport;

/**
 * A launchable app in the lock list, stored through LitePal. isLocked is the user's choice in the
 * list; isSetUnLock is true while a locked app stays open after the right pattern was drawn.
 */
public class CommLockInfo extends DataSupport {
    private String packageName;
    private String appName;
    private boolean isLocked;
    private boolean isSetUnLock;

    /**
     * LitePal builds the rows it reads from the database through this no-argument constructor.
     */
    public CommLockInfo() {
    }

    public CommLockInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Changes only this object; the value reaches the database when the caller saves it through
     * LitePal.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSetUnLock() {
        return isSetUnLock;
    }
}
