/*
 * Empty ScreenshotObserver.Callback, handed to each screenshot observer the lifecycle code
 * creates.
 */
package app.recorder;

public class ScreenshotCallback implements ScreenshotObserver.Callback {
}
