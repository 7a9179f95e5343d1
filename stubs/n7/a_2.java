package n7;

/** Plain stand-in for the Facebook SDK's internal crash shield (not served): nothing is marked as crashing, throwables are dropped. */
public final class a_2 {
    public static boolean b(Object owner) {
        return false;
    }

    public static void a(Throwable error, Object owner) {
    }
}
