/*
 * Size-bounded cache of strong entries that measures each entry by its stored size. When the base
 * cache reports an entry removed, it re-adds that entry's image, extras and size to the owning
 * StrongCache's weak cache.
 */
package a_plugin;

public final class ConsumerAdapter extends SizedLruCache {
    public final StrongCache cache;

    public ConsumerAdapter(long maxSize, StrongCache strongCache) {
        super(maxSize);
        this.cache = strongCache;
    }

    @Override
    public final void entryRemoved(Object key, Object oldValue, Object newValue) {
        MemoryCacheKey memoryCacheKey = (MemoryCacheKey) key;
        StrongCache.Entry entry = (StrongCache.Entry) oldValue;
        this.cache.weakCache.set(memoryCacheKey, entry.image, entry.extras, entry.size);
    }

    @Override
    public final long sizeOf(Object key, Object value) {
        MemoryCacheKey memoryCacheKey = (MemoryCacheKey) key;
        return ((StrongCache.Entry) value).size;
    }
}
