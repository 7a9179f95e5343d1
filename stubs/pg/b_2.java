package pg;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class b_2 {
    public final Object client;
    public final Runnable click;

    public b_2(Object client, Runnable click) {
        this.client = client;
        this.click = click;
    }
}
