/*
 * Opens an error text for an exception. The builder it returns can go to ErrorMessageEnd.finish,
 * which adds the exception's message after content.
 */
package androidx.media2.player;

public final class ErrorMessageStart {
    /**
     * Prints the stack trace as a side effect, then starts a builder holding content.
     */
    public static StringBuilder start(Exception exception, String content) {
        exception.printStackTrace();
        return new StringBuilder().append(content);
    }
}
