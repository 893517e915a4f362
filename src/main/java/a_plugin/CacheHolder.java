/*
 * Holds one shared CacheStore, built once from a CacheConfig when the class loads.
 */
package a_plugin;

public abstract class CacheHolder {
    public static final CacheStore cache;

    static {
        CacheConfig config = new CacheConfig(26);
        cache = new CacheStore(config);
    }
}
