package app.resource;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class MemoryCache {

    public static final MemoryCache instance = new MemoryCache();

    public MemoryCache() {
    }

    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public void put(String key, LottieComposition value) {
        if (key == null) {
            return;
        }
        cache.put(key, value);
    }
}
