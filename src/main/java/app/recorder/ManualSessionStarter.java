/*
 * Runnable that begins a manually triggered session. It sets the shared recording flags so the
 * manual start gate passes, then starts session and video capture and pushes a start event.
 */
package app.recorder;

import state.RecordingFlags;

public class ManualSessionStarter implements Runnable {
    public final UserXMain sdk;

    public ManualSessionStarter(UserXMain sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {

        RecordingFlags recordingFlags = sdk.recordingFlags;
        recordingFlags.manualStartAccepted.set(true);
        recordingFlags.manualStopped.set(false);

        sdk.startSession();
        sdk.startVideoRecording();
        StreamingService.pushCustomEvent("MANUAL_SESSION_RECORDING", "action", "START");
    }
}
