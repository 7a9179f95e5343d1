/*
 * Pairs a string label with a long timestamp, both fixed at construction and read through getters.
 */
package pro.userx.model;

public class TimedLabel {
    private String label;
    private long timestamp;

    public TimedLabel(long timestamp, String directory, long size, String label) {
        this.timestamp = timestamp;
        this.label = label;
    }

    public long getTimestamp(){return timestamp;}

    public String getLabel(){return label;}

}
