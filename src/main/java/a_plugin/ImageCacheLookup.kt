/*
 * Looks up a memory-cache entry for a request and decides whether its image is a usable size, and
 * builds the keys those entries are stored under. findCachedResult returns null as soon as any
 * check fails: reading is disabled, there is no cache, the key misses, a hardware bitmap is not
 * allowed, or the size does not fit. createMemoryCacheKey adds a "coil#size" extra when the
 * request has transformations. findCachedResult then matches such keys only by that size string
 * instead of measuring the image. Both methods cast componentRegistry to DefaultImageLoader to
 * reach its cache and keyers.
 */
package a_plugin

import android.graphics.Bitmap

import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs

/**
 * Looks up cached images with size-based validation.
 * Single responsibility: memory cache reading + cache key generation.
 */
class ImageCacheLookup(
    val componentRegistry: ImageLoaderApi,
    val cacheStrategy: ImageRequestService,
    logger: LoaderLogger,
) {

    /**
     * The checks run from cheapest to most costly, so the pixel arithmetic below only runs for an
     * entry that is present and allowed.
     */
    fun findCachedResult(
        request: ImageRequest,
        key: MemoryCacheKey,
        size: ImageSize,
        precision: ScaleMode,
    ): ImageValue? {
        val cachePolicy = request.memoryCachePolicy
        val sizePrecision = request.precision
        if (!cachePolicy.readEnabled) return null

        // The memory cache is a lazy option of the loader; a null value means caching is off,
        // which is treated like a miss.
        val memoryCache = (componentRegistry as DefaultImageLoader).options.memoryCacheLazy.value as MemoryCacheStore?
            ?: return null
        val cached = memoryCache.get(key) ?: return null
        val cachedImage = cached.image

        // hardware bitmaps are only reused when the request allows them
        if (cachedImage is BitmapImageData &&
            cachedImage.bitmap.config == Bitmap.Config.HARDWARE &&
            !(RequestExtras.get(request, BitmapRequestKeys.ALLOW_HARDWARE) as Boolean)
        ) return null

        // Keys built for transformed requests carry their size, and the cached result is reused
        // only for an identical size string, never a near fit.
        val expectedSize = key.extras["coil#size"]
        if (expectedSize != null) return cached.takeIf { expectedSize == size.toString() }

        // A sampled image was decoded below its source resolution, so it never takes the shortcut
        // below and is always measured.
        val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
        val allowInexactSize = !isSampled && (size == ImageSize.ORIGINAL || sizePrecision == SizePrecision.INEXACT)
        if (allowInexactSize) return cached

        val cachedWidth = cachedImage.width
        val cachedHeight = cachedImage.height
        // For bitmaps the target is capped by MAX_BITMAP_SIZE; other image types have no cap.
        val dstSize = if (cachedImage is BitmapImageData) {
            RequestExtras.get(request, ImageRequestKeys.MAX_BITMAP_SIZE) as ImageSize
        } else {
            ImageSize.ORIGINAL
        }
        // A non-pixel dimension becomes Int.MAX_VALUE, so the target is the smaller of the request
        // and the cap. For example, a request of 800 px with a cap of 4096 gives 800.
        val dstWidth = ((size.width as? PixelDimension)?.px ?: Int.MAX_VALUE)
            .coerceAtMost((dstSize.width as? PixelDimension)?.px ?: Int.MAX_VALUE)
        val dstHeight = ((size.height as? PixelDimension)?.px ?: Int.MAX_VALUE)
            .coerceAtMost((dstSize.height as? PixelDimension)?.px ?: Int.MAX_VALUE)

        // Each ratio is target over cached size; a target of 800x600 against a cached 400x400
        // gives 2.0 and 1.5.
        val widthPercent = dstWidth.toDouble() / cachedWidth.toDouble()
        val heightPercent = dstHeight.toDouble() / cachedHeight.toDouble()

        // an unbounded dimension always falls back to FIT
        val scale = if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) precision else ScaleMode.FIT

        // Ordinal 0 measures the dimension with the larger ratio and ordinal 1 the one with the
        // smaller. With 2.0 and 1.5, ordinal 0 takes width: a difference of 400 and a ratio of
        // 2.0.
        val (dimensionDiff, rawPercent) = when (scale.ordinal) {
            0 -> if (widthPercent > heightPercent) {
                Pair(abs(dstWidth - cachedWidth), widthPercent)
            } else {
                Pair(abs(dstHeight - cachedHeight), heightPercent)
            }
            1 -> if (widthPercent < heightPercent) {
                Pair(abs(dstWidth - cachedWidth), widthPercent)
            } else {
                Pair(abs(dstHeight - cachedHeight), heightPercent)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        val tolerancePx = 1
        // A difference of at most one pixel always matches. Otherwise precision ordinal 0 needs a
        // ratio of exactly 1.0, and ordinal 1 accepts any ratio up to 1.0, meaning the cached
        // image is at least the target size. The 2.0 example fails both.
        val exactlyMatches = if (dimensionDiff <= tolerancePx) true else when (sizePrecision.ordinal) {
            0 -> rawPercent == 1.0
            1 -> rawPercent <= 1.0
            else -> throw NoWhenBranchMatchedException()
        }
        return if (exactlyMatches) cached else null
    }

    /**
     * Returns null when the request has no explicit key and no keyer produces one, so the result
     * is not cached.
     */
    fun createMemoryCacheKey(
        request: ImageRequest,
        data: Any,
        options: DecodeOptions,
        eventListener: RequestEventListener,
    ): MemoryCacheKey? {
        val memoryCacheKey = request.memoryCacheKey
        val extras = request.memoryCacheKeyExtras
        // An explicit key is used as given, without a keyer and without the size extra.
        if (memoryCacheKey != null) {
            return MemoryCacheKey(memoryCacheKey, extras)
        }

        // first keyer registered for the data's type that yields a key
        val mappedData = (componentRegistry as DefaultImageLoader).components.keyers.firstNotNullOfOrNull { pair ->
            val keyer = pair.first as CacheKeyer<Any>
            val type = pair.second as kotlin.reflect.KClass<Any>
            // Keyers are tried in registration order, and only those whose type accepts the data
            // are called.
            if (type.isInstance(data)) keyer.key(data, options) else null
        }

        if (mappedData == null) return null

        val size = options.size.toString()
        val parameters = request.memoryCacheKeyExtras
        return if ((RequestExtras.get(request, ImageRequestKeys.TRANSFORMATIONS) as List<*>).isNotEmpty()) {
            // The extras are copied before the size is added, so the request's own map is left
            // unchanged.
            MemoryCacheKey(mappedData, parameters.toMutableMap().apply { this["coil#size"] = size })
        } else {
            MemoryCacheKey(mappedData, parameters)
        }
    }

    companion object
}
