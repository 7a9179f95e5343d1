/*
 * Reads variable-length integers in which the position of the first set bit in the first byte
 * gives the total byte count. readVarint sizes the value with findLength, then joins the bytes
 * big-endian with decodeValue, optionally clearing the length marker bit. state records that the
 * first byte has already been read.
 */
package media.ebml;

import java.io.IOException;

import extractor.ExtractorInput;

public final class VarintLengthReader {
    public static final long[] LENGTH_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer = new byte[8];
    public int length;
    public int state;

    public static long decodeValue(byte[] bytes, int length, boolean removeLengthMask) {
        long value = bytes[0] & 255;
        if (removeLengthMask) {
            // For length 2 the mask is 64, so a first byte of 0x41 becomes 0x01.
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int index = 1; index < length; index++) {
            value = value << 8 | (bytes[index] & 255L);
        }
        return value;
    }

    public static int findLength(int firstByte) {
        int index = 0;
        while (true) {
            long[] masks = LENGTH_MASKS;
            if (index >= masks.length) {
                // A zero first byte has no set bit and yields -1.
                return -1;
            }
            if ((masks[index] & firstByte) != 0) {
                return index + 1;
            }
            index++;
        }
    }

    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) throws IOException {
        if (this.state == 0) {
            if (!input.readFully(this.buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int foundLength = findLength(this.buffer[0] & 255);
            this.length = foundLength;
            if (foundLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        // Returns -2 when the value is wider than maxLength bytes. state is reset so the next call
        // begins at a fresh first byte.
        if (this.length > maxLength) {
            this.state = 0;
            return -2L;
        }
        if (this.length != 1) {
            input.readFully(this.buffer, 1, this.length - 1);
        }
        this.state = 0;
        return decodeValue(this.buffer, this.length, removeLengthMask);
    }
}
