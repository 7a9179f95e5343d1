package image.load;

import java.security.MessageDigest;

/**
 * Stand-in for Glide's Option, whose fields the copied image.load.Options reads directly (they are
 * private in the served Glide 4.11): a keyed value with a default and the way it feeds a cache key.
 */
public final class Option<T> {
    public final T defaultValue;
    public final CacheKeyUpdater<T> cacheKeyUpdater;
    public final String key;
    public volatile byte[] keyBytes;

    public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.cacheKeyUpdater = cacheKeyUpdater;
    }

    /** Writes an option's key and value into a disk cache key digest. */
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }
}
