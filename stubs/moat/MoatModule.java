package moat;

/** Plain stand-in for an internal of the Moat tracker inside the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class MoatModule {
    public MoatEvents events;
    public MoatWrapper wrapper;
    public MoatTracker tracker;
}
