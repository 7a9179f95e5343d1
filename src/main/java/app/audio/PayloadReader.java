/*
 * Holds state for one stream: its id, a timestamp adjuster, three timestamps that start unset, and
 * a payload buffer; consumeInput empties the buffer, marks the sync word found, rewinds any
 * peeking, and returns 0.
 */
package app.audio;

public final class PayloadReader {

    public final media.TimestampAdjuster timestampAdjuster;

    public final int streamId;

    public boolean started;
    public boolean seenKeyFrame;

    public long firstTimestampUs;
    public long lastTimestampUs;
    public long searchTimestampUs;

    /**
     * Set to true by consumeInput.
     */
    public boolean foundSyncWord;

    public final util.ParsableByteArray payloadBuffer;

    public PayloadReader(int streamId) {

        this.streamId = streamId;
        timestampAdjuster = new media.TimestampAdjuster(0L);
        // Timestamps start out unset
        firstTimestampUs = -9223372036854775807L;
        lastTimestampUs = -9223372036854775807L;
        searchTimestampUs = -9223372036854775807L;
        payloadBuffer = new util.ParsableByteArray();
    }


    /**
     * Always returns 0 and does not read from input; it only clears the buffer and resets the peek
     * position.
     */
    public final int consumeInput(extractor.ExtractorInput input) {
        payloadBuffer.reset(media.Util.EMPTY_BYTE_ARRAY);
        foundSyncWord = true;
        input.resetPeekPosition();

        return 0;
    }

}
