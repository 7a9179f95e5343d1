/*
 * Holds Option-to-value pairs that feed into disk cache keys and equality. updateDiskCacheKey
 * passes each entry, in map order, to its option's updater, and caches the UTF-8 bytes of each
 * option's name on first use. get returns the option's default when the option is absent. equals
 * and hashCode come from the map, so two instances with the same entries are equal.
 */
package image.load;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A set of values keyed by {@link Option}, which are also written into disk cache keys.
 *
 * @see Option
 */
public final class Options implements Key {

    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0, length = values.size(); i < length; i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater cacheKeyUpdater = key.cacheKeyUpdater;
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(CHARSET);
            }
            cacheKeyUpdater.update(key.keyBytes, value, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // indexOfKey is used rather than a null check, so a null stored on purpose is returned
        // instead of the default.
        return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.defaultValue;
    }

    public void putAll(Options other) {
        values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }
}
