/*
 * Checks whether the input looks like this audio stream and then feeds raw bytes to an AdtsReader.
 * sniff skips any leading ID3 tags. It then searches for four frames in a row, each starting with
 * the sync word, and jumps from one frame to the next using the size read from each header. init
 * declares one track with no seek map. Each read passes the next chunk of up to 2786 bytes to the
 * reader. firstSampleSeen, which seek clears, makes the reader's time restart at zero on the first
 * chunk read.
 */
package app.audio;

import java.io.IOException;

import ac3.Ac3Util;
import app.overlay.ads.VariantHandler;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import util.ParsableByteArray;
import position.PositionHolder;

public final class AdtsExtractor implements Extractor {

    static {
        VariantHandler mode = VariantHandler.MODE_10;
    }

    public final AdtsReader reader = new AdtsReader(null);
    /**
     * Holds one chunk for read; its capacity matches the 2786 bytes read asks for, so a chunk
     * always fits.
     */
    public final ParsableByteArray packetBuffer = new ParsableByteArray(2786);

    /**
     * Set by the first read after construction or seek, so the reader's timeUs is zeroed only once
     * per run.
     */
    public boolean firstSampleSeen;


    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Ten bytes hold an ID3 header; the sync check below reuses only the first six.
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPosition = 0;
        // Skip leading ID3 tags (0x494433 is "ID3")
        while (true) {
            input.peekFully(scratch.data, 0, 10);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            // The tag body length is followed by the 10-byte header, so a tag with length 100
            // moves startPosition forward by 110.
            int length = scratch.readSynchSafeInt();
            startPosition += 10 + length;
            // peekFully already moved past the 10 header bytes, so only the body length is skipped
            // here.
            input.advancePeekPosition(length);
        }
        input.resetPeekPosition();
        // Starts the sync search at the first byte after the last ID3 tag.
        input.advancePeekPosition(startPosition);
        int headerPosition = startPosition;
        int validFramesCount = 0;
        while (true) {
            input.peekFully(scratch.data, 0, 6);
            scratch.setPosition(0);
            int syncBytes = scratch.readUnsignedShort();
            // 0x0B77 is the frame sync word
            if (syncBytes != 2935) {
                // No sync word at this position; retry one byte further.
                validFramesCount = 0;
                input.resetPeekPosition();
                headerPosition++;
                // Gives up once the search has moved 8192 bytes past startPosition.
                if (headerPosition - startPosition >= 8 * 1024) {
                    return false;
                }
                input.advancePeekPosition(headerPosition);
            } else {
                // Counts consecutive frames; a miss resets the count, so only four back-to-back
                // frames count as a match.
                validFramesCount++;
                if (validFramesCount >= 4) {
                    return true;
                }
                byte[] frameBuffer = scratch.data;
                // Bit stream ids above 10 carry the frame size directly in the header
                int frameSize = frameBuffer.length < 6
                        ? -1
                        : (frameBuffer[5] & 0xF8) >> 3 > 10
                        ? ((((frameBuffer[2] & 7) << 8) | (frameBuffer[3] & 0xFF)) + 1) * 2
                        : Ac3Util.getSyncframeSize(
                        (frameBuffer[4] & 0xC0) >> 6,
                        frameBuffer[4] & 0x3F);
                if (frameSize == -1) {
                    return false;
                }
                // Six header bytes were already peeked, so advancing frameSize - 6 lands on where
                // the next frame should start.
                input.advancePeekPosition(frameSize - 6);
            }
        }
    }


    @Override
    public void init(ExtractorOutput extractorOutput) {
        // Sets the reader's format id before any data is read.
        reader.formatId = androidx.appcompat.widget.v_2.a("", 0);
        // Declares a single track with id 0 and type 1; endTracks follows because no more tracks
        // will be added.
        reader.output = extractorOutput.track(0, 1);
        extractorOutput.endTracks();
        // The first argument is Long.MIN_VALUE + 1, the same value PayloadReader uses for an unset
        // time.
        extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L, 0L));
    }


    @Override
    public void seek(long position, long timeUs) {
        // Clearing this makes the next read reset the reader's time to 0.
        firstSampleSeen = false;
        reader.seek();
    }

    @Override
    public void release() {
        // Do nothing
    }


    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Returns -1 at end of input, which is passed straight back to the caller.
        int bytesRead = input.read(packetBuffer.data, 0, 2786);
        if (bytesRead == -1) {
            return -1;
        }

        packetBuffer.setPosition(0);
        // Setting the limit keeps the reader from reading stale bytes left over from an earlier,
        // longer chunk.
        packetBuffer.setLimit(bytesRead);

        if (!firstSampleSeen) {
            reader.timeUs = 0L;
            firstSampleSeen = true;
        }
        reader.consume(packetBuffer);

        // 0 tells the caller to keep calling read.
        return 0;
    }

}
