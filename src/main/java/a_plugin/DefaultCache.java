/*
 * Exposes one shared NullableResultFactory, wrapping a ProvidedValueFactory built with 4, created
 * once at class load.
 */
package a_plugin;

public abstract class DefaultCache {
    public static final NullableResultFactory DEFAULT_CACHE;

    static {
        ProvidedValueFactory diskCacheFactory = new ProvidedValueFactory(4);
        DEFAULT_CACHE = new NullableResultFactory(diskCacheFactory);
    }
}
