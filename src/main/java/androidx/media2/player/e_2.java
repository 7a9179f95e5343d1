package androidx.media2.player;

public final class e_2 {
    /**
     * Prints the stack trace as a side effect, then starts a builder holding content.
     */
    public static StringBuilder a(Exception exception, String content) {
        exception.printStackTrace();
        return new StringBuilder().append(content);
    }
}
