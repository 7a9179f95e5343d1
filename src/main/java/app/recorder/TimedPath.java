/*
 * Immutable pair of a path and a time value.
 */
package app.recorder;

public class TimedPath {
    public final String path;
    public final long time;

    public TimedPath(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
