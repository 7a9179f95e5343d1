package app.media;

/**
 * Stand-in for the owner that Glide's package-private VideoDecoder.ByteBufferInitializer passes to the
 * copied ByteBufferMediaSource (which does not use it).
 */
public final class ReflectionUtils {
    /** The object that opens a MediaDataSource over a ByteBuffer. */
    public interface MediaSourceOwner {
    }
}
