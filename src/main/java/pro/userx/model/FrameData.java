package pro.userx.model;

public class FrameData {

    private int[] values;
    private long timestamp;
    private FrameMetrics2 metrics;

    /**
     * Leaves values and metrics null and timestamp 0.
     */
    public FrameData() {
    }

    public FrameData(int[] values, long timestamp, FrameMetrics2 metrics) {
        this.values = values;
        this.timestamp = timestamp;
        this.metrics = metrics;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public FrameMetrics2 getMetrics() {
        return metrics;
    }

    public int[] getValues() {
        return values;
    }

    /**
     * Equality and hash use metrics only. Values and timestamp are ignored, so frames with equal
     * metrics but different timestamps compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FrameData.class != o.getClass()) return false;

        FrameData that = (FrameData) o;

        return metrics != null ? metrics.equals(that.metrics) : that.metrics == null;
    }

    @Override
    public int hashCode() {
        return metrics != null ? metrics.hashCode() : 0;
    }
}
