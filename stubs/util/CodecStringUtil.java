package util;

import bitarray.ParsableNalUnitBitArray;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * RFC 6381 codec strings. */
public final class CodecStringUtil {
    public static final byte[] NAL_START_CODE = NalUnitUtil.NAL_START_CODE;

    public static String buildAvcCodecString(int profileIdc, int constraintsFlagsAndReservedZero2Bits, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", profileIdc, constraintsFlagsAndReservedZero2Bits, levelIdc);
    }

    public static String buildHevcCodecString(ParsableNalUnitBitArray bitArray) {
        // This always throws here, while ExoPlayer builds the HEVC codec string.
        throw new UnsupportedOperationException("HEVC codec strings are not part of this stand-in");
    }
}
