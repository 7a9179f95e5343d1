/*
 * Parses an HEVC decoder configuration record into one block of codec setup data. It skips a
 * 21-byte header and reads the length-field size and the array count. It then walks the arrays
 * twice. The first pass only sums sizes to allocate the output, and the second rewinds and copies
 * each NAL unit behind a start code. The first unit of a type-33 array also builds the codec
 * string.
 */
package com.google.android.exoplayer2.video;

import util.CodecStringUtil;
import util.NalUnitUtil;
import util.ParsableByteArray;

import bitarray.ParsableNalUnitBitArray;

import java.util.Collections;
import java.util.List;

import parser.ParserException;

public final class HevcConfig {

    public final List<byte[]> initializationData;
    public final int nalUnitLengthFieldLength;
    public final String codecs;

    public static HevcConfig parse(ParsableByteArray data) throws ParserException {
        try {
            data.skipBytes(21);
            int lengthSizeMinusOne = data.readUnsignedByte() & 3;
            int numberOfArrays = data.readUnsignedByte();
            int csdLength = 0;
            int csdStartPosition = data.position;

            int j;
            for (j = 0; j < numberOfArrays; ++j) {
                // The array header byte is skipped here; the second pass reads it as the NAL type.
                data.skipBytes(1);
                int numberOfNalUnits = data.readUnsignedShort();

                for (int i = 0; i < numberOfNalUnits; ++i) {
                    int nalUnitLength = data.readUnsignedShort();
                    // Reserves 4 bytes before each unit, so units of 10 and 20 bytes give 14 + 24
                    // = 38.
                    csdLength += 4 + nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }

            // Rewinds to the first array so the second pass reads the same entries.
            data.setPosition(csdStartPosition);
            byte[] buffer = new byte[csdLength];
            String codecs = null;
            int bufferPosition = 0;

            for (j = 0; j < numberOfArrays; ++j) {
                int nalUnitType = data.readUnsignedByte() & 127;
                int numNalus = data.readUnsignedShort();

                for (int k = 0; k < numNalus; ++k) {
                    int nalUnitLength = data.readUnsignedShort();
                    byte[] nalStartCode = NalUnitUtil.NAL_START_CODE;
                    System.arraycopy(nalStartCode, 0, buffer, bufferPosition, nalStartCode.length);
                    bufferPosition += nalStartCode.length;
                    System.arraycopy(data.data, data.position, buffer, bufferPosition, nalUnitLength);
                    // Only the first unit of a type-33 array builds the codec string; if several
                    // such arrays exist, the last one wins.
                    if (nalUnitType == 33 && k == 0) {
                        // The bit array covers just this unit's copy in buffer, after its start
                        // code.
                        ParsableNalUnitBitArray bitArray = new ParsableNalUnitBitArray(buffer, bufferPosition, bufferPosition + nalUnitLength, 5);
                        codecs = CodecStringUtil.buildHevcCodecString(bitArray);
                    }

                    bufferPosition += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }

            // With no NAL units, initializationData is null rather than an empty list.
            List<byte[]> initializationData = csdLength == 0 ? null : Collections.singletonList(buffer);
            return new HevcConfig(initializationData, lengthSizeMinusOne + 1, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParserException("Error parsing HEVC config", e);
        }
    }

    public HevcConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.codecs = codecs;
    }
}
