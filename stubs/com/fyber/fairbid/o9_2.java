package com.fyber.fairbid;

import com.google.android.gms.common.util.BiConsumer;

/** Plain stand-in for a task of the Fyber FairBid SDK (not served): hands a key and a value to a listener. */
public final class o9_2 implements Runnable {
    public final BiConsumer<String, Object> consumer;
    public final String key;
    public final Object value;

    @SuppressWarnings("unchecked")
    public o9_2(BiConsumer<String, ?> consumer, String key, Object value) {
        this.consumer = (BiConsumer<String, Object>) consumer;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        consumer.accept(key, value);
    }
}
