package app.resource;

public class MemoryCache {

    public static final MemoryCache instance = new MemoryCache();

    public MemoryCache() {
    }

    public final r.f_2<String, f3.e_2> cache = new r.f_2<>(20);

    public void put(String key, f3.e_2 value) {
        if (key == null) {
            return;
        }
        cache.put(key, value);
    }
}
