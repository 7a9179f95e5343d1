package tasks;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class ClickTask implements Runnable {
    public final Object publisher;
    public final String path;

    public ClickTask(Object publisher, String path) {
        this.publisher = publisher;
        this.path = path;
    }

    @Override
    public void run() {
    }
}
