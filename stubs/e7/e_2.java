package e7;

/** Plain stand-in for the Facebook SDK's internal on-device model manager (not served): no model is loaded, so no prediction. */
public final class e_2 {
    public static String[] g(int task, float[][] input, String[] labels) {
        return null;
    }
}
