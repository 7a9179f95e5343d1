/*
 * Holds a cache of load paths keyed by multi-class keys, a shared placeholder path, and an atomic
 * slot holding one key.
 */
package app.registry;

import app.transcode.IdentityTranscoder;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.util.MultiClassKey;


public class TypeRegistry {
    /**
     * Placeholder path whose three class arguments are all Object, with a single decode path that
     * has no decoders and an identity transcoder.
     */
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new DecodePath<>(Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new IdentityTranscoder<>(),
                    null)),
            null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> factories = new ArrayMap<>();

    public final AtomicReference<MultiClassKey> current = new AtomicReference<>();
}
