package pro.userx.model;

public class FrameData {

    private int[] values;
    private long timestamp;
    private MaskRect mask;

    /**
     * Leaves values and mask null and timestamp 0.
     */
    public FrameData() {
    }

    public FrameData(int[] values, long timestamp, MaskRect mask) {
        this.values = values;
        this.timestamp = timestamp;
        this.mask = mask;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public MaskRect getMask() {
        return mask;
    }

    public int[] getValues() {
        return values;
    }

    /**
     * Equality and hash use the mask only. Values and timestamp are ignored, so frames with equal
     * masks but different timestamps compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FrameData.class != o.getClass()) return false;

        FrameData that = (FrameData) o;

        return mask != null ? mask.equals(that.mask) : that.mask == null;
    }

    @Override
    public int hashCode() {
        return mask != null ? mask.hashCode() : 0;
    }
}
