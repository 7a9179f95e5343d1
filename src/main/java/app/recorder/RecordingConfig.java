/*
 * Mutable holder of recording settings with defaults, read through UserXMain.instance.config by
 * the capture task and the crash handler.
 */
package app.recorder;

import pro.userx.server.model.response.VideoQuality;

public class RecordingConfig {
    public static RecordingConfig instance = null;

    public boolean sessionEnabled = true;
    public boolean keyboardRendering = true;
    public boolean captureEnabled = true;
    public VideoQuality videoQuality = VideoQuality.LOW;
    /**
     * 104857600 bytes is 100 MiB; hasEnoughStorage compares the storage directory's size against
     * it.
     */
    public long maxStorageBytes = 104857600L;
    public boolean secureCheck = true;
    public boolean fullScreen = false;
    /**
     * When positive, getTargetFps uses this as the frame rate; -1 makes it fall back to the "FPS"
     * preference.
     */
    public long maxDuration = -1L;
    public boolean pauseOnBackground = false;
    public boolean autoStart = true;
    public boolean showIndicator = true;
    public boolean encrypted = false;
    public boolean trackTouches = false;
    public boolean rebuildCache = false;
    public boolean touchListen = false;
    public boolean ignoreMovement = false;
    public boolean drawViewsDirectly = false;
    public boolean silent = false;
}
