package androidx.appcompat.widget;

/** Stand-in for an outlined string helper that the copied ExoPlayer code calls: joins a prefix and a number. */
public final class v_2 {
    public static String a(String prefix, int value) {
        return prefix + value;
    }
}
