package helpers;

/** Stand-in for the state assertion that the copied media2 tasks call. */
public final class DebugToast {
    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
