/*
 * Maps registered classes to encoders and returns the first entry whose class equals the requested
 * class or is one of its supertypes.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import image.load.FileEncoder;

public class FactoryList {
    public final List<Entry<?>> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <Z> FileEncoder<Z> findFactory(Class<Z> target) {
        final int size = entries.size();
        for (int i = 0; i < size; i++) {
            final Entry<?> entry = entries.get(i);
            // Insertion order decides: an earlier supertype entry shadows a later, narrower one,
            // and no match yields null.
            if (entry.type.isAssignableFrom(target)) {
                return (FileEncoder<Z>) entry.factory;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> type;
        public final FileEncoder<T> factory;

        public Entry(Class<T> type, FileEncoder<T> factory) {
            this.type = type;
            this.factory = factory;
        }
    }
}
