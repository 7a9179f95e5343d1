package util;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * the NAL start code and the SPS fields the AVC copy reads. */
public final class NalUnitUtil {
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};

    public static SpsData parseSpsNalUnit(byte[] data, int offset, int limit) {
        // This always throws here, while ExoPlayer's NalUnitUtil parses the SPS into SpsData.
        throw new UnsupportedOperationException("SPS parsing is not part of this stand-in");
    }

    /** The parsed sequence parameter set. */
    public static final class SpsData {
        public int profileIdc;
        public int constraintsFlagsAndReservedZero2Bits;
        public int levelIdc;
        public int width;
        public int height;
        public float pixelWidthHeightRatio;
    }
}
