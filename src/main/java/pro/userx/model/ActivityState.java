/*
 * Holds one snapshot tied to an Activity: a timestamp, an untyped data object, a name and an
 * enabled flag, plus an optional ObjectTriple attached later.
 */
package pro.userx.model;

import android.app.Activity;

public class ActivityState {
    private Object data;
    private Activity activity;
    private long timestamp;
    private String name;
    private ObjectTriple extra;
    private boolean enabled;

    public ActivityState(long timestamp, Object data, Activity activity, String name, boolean enabled) {
        this.timestamp = timestamp;
        this.data = data;
        this.activity = activity;
        this.name = name;
        this.enabled = enabled;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Timestamp and extra are the only fields with setters; the rest are fixed by the constructor,
     * and extra stays null until setExtra runs.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtra(ObjectTriple extra){this.extra=extra;}

    public String getName() {
        return name;
    }

    public Object getData() { return data; }

    public ObjectTriple getExtra(){return extra;}

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
