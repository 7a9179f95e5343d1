/*
 * Holds the state for reading EBML elements: an eight-byte scratch buffer, a stack of open
 * elements with their id and size, and a VarintLengthReader. readBytesAsLong packs up to eight
 * input bytes into one number.
 */
package media.ebml;

import java.io.IOException;
import java.util.ArrayDeque;

import extractor.ExtractorInput;

public final class EbmlReader implements ElementSource {
    public final byte[] scratch = new byte[8];
    public final ArrayDeque<EbmlElement> elementStack = new ArrayDeque<>();
    public final VarintLengthReader varintReader = new VarintLengthReader();
    public int depth;
    public long lastValue;
    public ElementHandler handler;
    public int offset;

    // Reads the given number of bytes as a big-endian unsigned value
    public final long readBytesAsLong(ExtractorInput input, int length) throws IOException {
        input.readFully(scratch, 0, length);

        long value = 0;

        for(int i = 0; i < length; ++i) {
            // Example: bytes 0x01 0x02 give 0x0102 = 258. length must be at most 8, the size of
            // scratch.
            value = (value << 8 | (long)(this.scratch[i] & 255));
        }

        return value;
    }

    public static final class EbmlElement {
        public final long elementSize;
        public final int elementId;

        public EbmlElement(int elementId, long elementSize) {
            this.elementId = elementId;
            this.elementSize = elementSize;
        }
    }
}
