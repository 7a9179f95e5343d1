/*
 * Parses an AVC decoder configuration record into setup data for a decoder. parse skips four
 * leading bytes and reads the NAL length-field size. It then copies each sequence and picture
 * parameter set into its own array through buildNalUnit, with the start code in front. The first
 * SPS, if there is one, supplies frame size, pixel aspect ratio and codec string. Reading past the
 * end of the data becomes a ParserException.
 */
package com.google.android.exoplayer2.video;

import util.CodecStringUtil;
import util.NalUnitUtil;
import util.ParsableByteArray;

import java.util.ArrayList;
import java.util.List;

import parser.ParserException;

public final class AvcConfig {

    public final List<byte[]> initializationData;
    public final int nalUnitLengthFieldLength;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final String codecs;

    /**
     * Reads a 16-bit length, advances past that many bytes, and returns start code plus those
     * bytes; a length of 12 gives an array of the start code's length plus 12.
     */
    public static byte[] buildNalUnit(ParsableByteArray atom) {
        int length = atom.readUnsignedShort();
        int offset = atom.position;
        atom.skipBytes(length);
        byte[] buffer = atom.data;
        byte[] header = CodecStringUtil.NAL_START_CODE;
        byte[] result = new byte[header.length + length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(buffer, offset, result, header.length, length);
        return result;
    }

    public static AvcConfig parse(ParsableByteArray data) throws ParserException {
        try {
            data.skipBytes(4);
            // The low two bits hold size minus one, giving 1, 2 or 4; a value of 3 is rejected.
            int nalUnitLengthFieldLength = (data.readUnsignedByte() & 3) + 1;
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            } else {
                ArrayList<byte[]> initializationData = new ArrayList<>();
                // Only the low five bits count SPS entries; the upper bits are ignored.
                int numSequenceParameterSets = data.readUnsignedByte() & 31;

                int i;
                for (i = 0; i < numSequenceParameterSets; ++i) {
                    initializationData.add(buildNalUnit(data));
                }

                // All eight bits count PPS entries, read right after the last SPS.
                int numPictureParameterSets = data.readUnsignedByte();
                for (int j = 0; j < numPictureParameterSets; ++j) {
                    initializationData.add(buildNalUnit(data));
                }

                // Defaults kept when no SPS exists: -1 for unknown size, square pixels, null
                // codecs.
                int width = -1;
                int height = -1;
                float pixelWidthHeightRatio = 1.0F;
                String codecs = null;
                if (numSequenceParameterSets > 0) {
                    byte[] sps = initializationData.get(0);
                    NalUnitUtil.SpsData spsData = NalUnitUtil.parseSpsNalUnit(initializationData.get(0), nalUnitLengthFieldLength, sps.length);
                    width = spsData.width;
                    height = spsData.height;
                    pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                    codecs = CodecStringUtil.buildAvcCodecString(spsData.profileIdc, spsData.constraintsFlagsAndReservedZero2Bits, spsData.levelIdc);
                }

                return new AvcConfig(initializationData, nalUnitLengthFieldLength, width, height, pixelWidthHeightRatio, codecs);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParserException("Error parsing AVC config", e);
        }
    }

    public AvcConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength, int width, int height, float pixelWidthHeightRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }
}
