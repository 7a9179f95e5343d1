/*
 * Appends an exception's message to a builder and returns the whole text; for example, content
 * "Load failed: " and message "timeout" give "Load failed: timeout".
 */
package androidx.media2.player;

public final class ErrorMessageEnd {

    /**
     * A null exception message is appended as the text null.
     */
    public static String finish(Exception exception, StringBuilder errorBuilder) {
        String exceptionMessage = exception.getMessage();
        errorBuilder.append(exceptionMessage);
        return errorBuilder.toString();
    }
}
