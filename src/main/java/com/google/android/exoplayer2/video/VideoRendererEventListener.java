/*
 * Declares callbacks for video renderer events, plus a dispatcher that delivers them on a given
 * handler's thread. Only the video size event has a dispatch method here, and it posts a lambda
 * that calls the listener.
 */
package com.google.android.exoplayer2.video;

import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.Format;

import java.util.Objects;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    void onVideoEnabled(DecoderCounters counters);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onDroppedFrames(int count, long elapsedMs);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame(Surface surface);

    void onVideoFrameProcessingOffset(long processingOffset, int frameCount);

    void onVideoDecoderReleased(String decoderName);

    void onVideoDisabled(DecoderCounters counters);

    public static final class EventDispatcher {
        private final Handler handler;
        private final VideoRendererEventListener listener;

        /**
         * A listener requires a handler and fails with NullPointerException without one. With no
         * listener, the handler is dropped, which turns every dispatch into a no-op.
         */
        public EventDispatcher(Handler handler, VideoRendererEventListener listener) {
            if (listener != null) {
                Objects.requireNonNull(handler);
            } else {
                handler = null;
            }

            this.handler = handler;
            this.listener = listener;
        }

        public void videoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
            if (this.handler != null) {
                // Posting runs the listener on the handler's thread, not the caller's.
                this.handler.post(() -> listener.onVideoSizeChanged(width, height, rotationDegrees, pixelWidthHeightRatio));
            }

        }
    }
}
