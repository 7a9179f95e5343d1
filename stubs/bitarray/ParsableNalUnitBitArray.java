package bitarray;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * a bit reader over a NAL unit. */
public final class ParsableNalUnitBitArray {
    public final byte[] data;
    public final int offset;
    public final int limit;
    public final int skipBits;

    public ParsableNalUnitBitArray(byte[] data, int offset, int limit, int skipBits) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
        this.skipBits = skipBits;
    }
}
