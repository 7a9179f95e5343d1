/*
 * Reads one variable-length integer whose leading set bit in the first byte fixes its size. It
 * strips that bit, appends the following bytes big-endian and adds the count consumed to
 * bytesRead.
 */
package media.ebml;

import java.io.IOException;

import util.ParsableByteArray;
import extractor.ExtractorInput;

public final class VarintReader {
    public int bytesRead;
    public final ParsableByteArray scratch = new ParsableByteArray(8);

    public final long readVarint(ExtractorInput input) throws IOException {

        input.readFully(this.scratch.data, 0, 1);

        int firstByte = this.scratch.data[0] & 255;

        if (firstByte == 0) {
            // A zero first byte carries no length bit, so Long.MIN_VALUE flags it.
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;

        // The position of the leading set bit gives the number of extra bytes
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & (mask ^ -1);
        input.readFully(this.scratch.data, 1, extraBytes);
        for (int index = 0; index < extraBytes; index++) {
            // Example: 0x40 0x05 gives extraBytes 1 and value 0, then 5.
            value = (this.scratch.data[index + 1] & 255) + (value << 8);
        }
        this.bytesRead = extraBytes + 1 + this.bytesRead;
        return value;
    }
}
