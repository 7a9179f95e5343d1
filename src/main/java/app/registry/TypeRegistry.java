package app.registry;

import app.transcode.IdentityTranscoder;

import collection.LookupMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import key.TypeKey;

import pipeline.DecodeStage;
import pipeline.LoadChain;

public class TypeRegistry {
    /**
     * Shared chain whose type arguments are all Object, with one decode stage that passes data
     * through an identity transcoder.
     */
    public static final LoadChain<?, ?, ?> EMPTY = new LoadChain<>(Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new DecodeStage<>(Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new IdentityTranscoder<>(),
                    null)),
            null);
    public final LookupMap<TypeKey, LoadChain<?, ?, ?>> factories = new LookupMap<>();

    /**
     * Atomic so the current key can be read and replaced across threads without a lock.
     */
    public final AtomicReference<TypeKey> current = new AtomicReference<>();
}
