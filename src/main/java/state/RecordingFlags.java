/*
 * Keeps four atomic switches that recording code flips and reads across threads, and answers
 * questions from them. The video checks also read stored preferences and a global screen-recording
 * flag. isSessionRecordingEnabled and isSessionActive both read sessionStarted, while
 * isSessionRecordingInProcess needs manualStartAccepted set and manualStopped clear.
 */
package state;

import java.util.concurrent.atomic.AtomicBoolean;

import app.recorder.UserXMain;
import app.recorder.UserXPrefs;

/**
 * Recording switches of one recorder instance: manual mode, session started, and the manual
 * start/stop of a session, plus the stored video settings.
 */
public class RecordingFlags {
    public final AtomicBoolean manualInit = new AtomicBoolean(false);
    public final AtomicBoolean sessionStarted = new AtomicBoolean(false);
    public final AtomicBoolean manualStartAccepted = new AtomicBoolean(false);
    public final AtomicBoolean manualStopped = new AtomicBoolean(false);
    /** Number of switches above that a caller may reserve; kept for reference. */
    public final int size;

    public RecordingFlags(int size) {
        this.size = size;
    }

    public boolean isManualMode() {
        return manualInit.get();
    }

    public boolean isManualStartAccepted() {
        return manualStartAccepted.get();
    }

    public boolean isSessionRecordingEnabled() {
        return sessionStarted.get();
    }

    public boolean isSessionActive() {
        return sessionStarted.get();
    }

    public boolean isSessionRecordingInProcess() {
        // A set manualStopped wins: once stopped, this stays false even though the start was
        // accepted.
        return manualStartAccepted.get() && !manualStopped.get();
    }

    /** Video saving is allowed by the stored config (default true). */
    public boolean isVideoAllowed() {
        // Preferences are read on every call, so a newly stored config applies at once; with no
        // stored value, video is allowed.
        return UserXPrefs.instance.preferences.getBoolean("ALLOW_SAVE_VIDEO", true);
    }

    /**
     * Video may be captured: saving is allowed and, when video is manual, it was started.
     */
    public boolean isScreenRecordingAllowed() {
        // The stored ban comes first: when saving is off, neither manual mode nor the recording
        // flag is consulted.
        if (!isVideoAllowed()) {
            return false;
        }
        // With manual video off this is true; with it on, the result follows the global
        // screenRecording flag.
        return !UserXPrefs.isManualVideoRecordEnabled() || UserXMain.screenRecording.get();
    }
}
