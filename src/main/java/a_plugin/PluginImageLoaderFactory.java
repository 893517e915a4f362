/*
 * Builds an image loader for a context. It starts from a fresh ImageLoaderBuilder, adds a Unit
 * value under the marker key to the builder's extras, and copies the builder's request defaults
 * into a new Defaults that carries those extras. Memory cache, disk cache, policy and lists come
 * from the builder when set and from fallbacks otherwise. Everything is then wrapped in Options
 * for DefaultImageLoader, and each call creates a separate loader.
 */
package a_plugin;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Creates the image loader for a {@link Context}, with the marker extra set on the request defaults.
 */
public final class PluginImageLoaderFactory implements ImageLoaderProvider {

    public PluginImageLoaderFactory() {}

    @Override
    public final ImageLoaderApi newImageLoader(Context context) {
        ImageLoaderBuilder imageLoaderBuilder = new ImageLoaderBuilder(context);
        ExtraValues.Key markerKey = LoaderExtraKeys.MARKER_KEY;
        Unit unit = Unit.INSTANCE;
        ExtraValues.Builder extrasBuilder = imageLoaderBuilder.extras;
        extrasBuilder.set(markerKey, unit);
        // The extras are built after the marker is set, so the snapshot includes it.
        ExtraValues extras = extrasBuilder.build();
        LoadRequest.Defaults defaults = imageLoaderBuilder.defaults;
        FileStore fileSystem = defaults.fileSystem;
        CoroutineContext interceptorContext = defaults.interceptorContext;
        CoroutineContext fetcherContext = defaults.fetcherContext;
        CoroutineContext decoderContext = defaults.decoderContext;
        CacheMode memoryCacheMode = defaults.memoryCacheMode;
        CacheMode diskCacheMode = defaults.diskCacheMode;
        CacheMode networkCacheMode = defaults.networkCacheMode;
        Function1 placeholderFactory = defaults.placeholderFactory;
        Function1 errorFactory = defaults.errorFactory;
        Function1 fallbackFactory = defaults.fallbackFactory;
        SizeSource sizeSource = defaults.sizeSource;
        ScaleMode scale = defaults.scale;
        PrecisionMode precision = defaults.precision;
        // Every field except extras is copied unchanged from the builder defaults; only extras is
        // replaced.
        LoadRequest.Defaults requestDefaults = new LoadRequest.Defaults(fileSystem, interceptorContext,
                fetcherContext, decoderContext, memoryCacheMode, diskCacheMode, networkCacheMode,
                placeholderFactory, errorFactory, fallbackFactory, sizeSource, scale, precision, extras);
        Lazy memoryCache = imageLoaderBuilder.memoryCache;
        if (memoryCache == null) {
            // Wrapped in lazy, so the fallback memory cache is created only on first access; the
            // disk cache fallback below works the same way.
            memoryCache = LazyKt.lazy(
                    new DeferredAction3(
                            imageLoaderBuilder,
                            28));
        }
        Lazy diskCache = imageLoaderBuilder.diskCache;
        if (diskCache == null) {
            diskCache = LazyKt.lazy(
                    new SerializerLambda(
                            10));
        }
        LoaderPolicy policy = imageLoaderBuilder.policy;
        if (policy == null) {
            policy = LoaderPolicy.DEFAULT;
        }
        ListsHolder lists = imageLoaderBuilder.lists;
        if (lists == null) {
            // A new ListsHolder is used when the builder has none.
            lists = new ListsHolder();
        }
        DefaultImageLoader.Options options = new DefaultImageLoader.Options(
                imageLoaderBuilder.context,
                requestDefaults,
                memoryCache,
                diskCache,
                policy,
                lists,
                null);
        return new DefaultImageLoader(options);
    }
}
