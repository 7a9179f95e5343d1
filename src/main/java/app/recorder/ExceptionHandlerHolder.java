package app.recorder;

public class ExceptionHandlerHolder {
    /**
     * Generated once, when the class is initialized.
     */
    public static final String sessionId = AppInfo.generateId();
    public static Thread.UncaughtExceptionHandler defaultHandler = null;
}
