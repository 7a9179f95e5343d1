/*
 * Records which fragment came on top and when it did. The name and start time are fixed at
 * construction. The duration starts unknown and is set later through setDuration.
 */
package pro.userx.model;

/**
 * The top fragment seen by FragmentTracker, when it appeared and how long its transition lasts
 * (-1 until resolved).
 */
public class FragmentRecord {
    private final String name;
    private final long startTime;
    /**
     * -1 marks a duration not yet resolved; callers must check for it before using the value as a
     * time.
     */
    private long duration = -1;

    public FragmentRecord(String name, long startTime) {
        this.name = name;
        this.startTime = startTime;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
