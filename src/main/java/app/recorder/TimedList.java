package app.recorder;

import java.util.List;

/**
 * A list of strings with a single timestamp. The list is stored as given, not copied.
 */
public class TimedList {

    public TimedList(List<String> items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }

    public List<String> items;
    public long timestamp;
}
