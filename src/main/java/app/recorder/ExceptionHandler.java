/*
 * Uncaught-exception handler that first resets the lifecycle callbacks' last paused time to 0.
 * When sessions are enabled and recording is allowed, it then pushes a CrashEvent with the
 * message, stack trace and streaming session id and finalizes the stream. Any Throwable raised
 * along the way is swallowed, and the previous handler is called last in every case.
 */
package app.recorder;

import android.app.Application;
import android.util.Log;

import pro.userx.streaming.events.CrashEvent;

public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // getMessage() may be null; that null is then logged and sent in the crash event.
        final String error = e.getMessage();
        UserXLog.logInfo("ExceptionHandlerService", "Detected uncaught exception: " + error);
        try {
            // A separate try, so a failure while resetting the pause time still lets the crash
            // event be sent.
            try {
                if (UserXMain.instance == null || UserXMain.instance.lifecycleCallbacks == null) {
                    UserXLog.logError("ExceptionHandlerService", "Unable to clearActivityPauseTime: Applog or callback is null!");
                } else {
                    final UserXActivityLifecycleCallbacks callbacks = UserXMain.instance.lifecycleCallbacks;
                    callbacks.lastPausedTime = 0L;
                }
            } catch (Exception exception) {
                UserXLog.logErrorWithException("ExceptionHandlerService", "Unable to clearActivityPauseTime!", exception);
            }
            // The config is read through the shared instance, so it must be non-null before its
            // fields are used.
            if (UserXMain.instance != null && UserXMain.instance.config.sessionEnabled && UserXMain.isRecordingAllowed()) {
                UserXLog.logErrorWithException("ExceptionHandlerService", "Handled uncaught exception!", e);
                UserXLog.logInfo("ExceptionHandlerService", "has activity request");
                final String stackTraceString = Log.getStackTraceString(e);
                final String sessionId = StreamingService.sessionId;
                StreamingService.pushEvent(
                        new CrashEvent(
                                error,
                                stackTraceString,
                                sessionId
                        )
                );
                final Application application = UserXMain.getApplication();
                // Without an Application the event is pushed but the stream is not finalized.
                if (application != null) {
                    StreamingService.finalizeStream(application);
                }
            }
        } catch (Throwable th) {
        } finally {
            // The previous handler runs last, after the crash event is pushed and the stream
            // finalized, and also when either of those threw.
            if (ExceptionHandlerHolder.defaultHandler != null) {
                ExceptionHandlerHolder.defaultHandler.uncaughtException(t, e);
            }
        }
    }
}
