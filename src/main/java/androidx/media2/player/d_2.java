package androidx.media2.player;

public final class d_2 {

    /**
     * A null exception message is appended as the text null.
     */
    public static String a(Exception exception, StringBuilder errorBuilder) {
        String exceptionMessage = exception.getMessage();
        errorBuilder.append(exceptionMessage);
        return errorBuilder.toString();
    }
}
