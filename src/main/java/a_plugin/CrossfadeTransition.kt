/*
 * Builds the drawable hand-over for a finished image load. transition wraps the target's current
 * drawable and the request's result drawable in a CrossfadeDrawable, then passes it to the
 * target's success or error callback. Factory decides per request whether a crossfade is built at
 * all: it returns a NoOpTransition for anything that is not an ImageRequest and for memory-cache
 * hits. Both constructors reject a durationMillis of zero or less with IllegalArgumentException.
 */
package a_plugin

import android.graphics.drawable.Drawable
import kotlin.jvm.JvmOverloads

class CrossfadeTransition @JvmOverloads
constructor(
    val target: DrawableProvider2,
    val request: DrawableProvider,
    val durationMillis: Int = 100,
    val preventCache: Boolean = false
) : ImageTransition {

    init {
        if (durationMillis <= 0) {
            throw IllegalArgumentException("durationMillis must be > 0.")
        }
    }

    override fun transition() {
        val drawable: Drawable? = target.drawable
        val resultDrawable: Drawable? = request.resultDrawable()
        val scale = request.imageRequest().scale
        val isSuccess = request is ImageRequest
        // fadeStart is false only for an ImageRequest whose isCached is true; every other request
        // passes true.
        val fadeStart = !isSuccess || !(request as ImageRequest).isCached
        val crossfade = CrossfadeDrawable(drawable, resultDrawable, scale, durationMillis, fadeStart, preventCache)
        if (isSuccess) {
            target.onSuccess(crossfade)
            return
        }
        // A request that is neither an ImageRequest nor an ErrorResult ends here with
        // NoWhenBranchMatchedException.
        if (request !is ErrorResult) {
            throw NoWhenBranchMatchedException()
        }
        target.onError(crossfade)
    }

    class Factory @JvmOverloads constructor(
        val durationMillis: Int = 100,
        val preventCache: Boolean = false
    ) : ImageTransitionFactory {

        init {
            if (durationMillis <= 0) {
                throw IllegalArgumentException("durationMillis must be > 0.")
            }
        }

        override fun create(target: DrawableProvider2, request: DrawableProvider): ImageTransition {
            if (request !is ImageRequest) return NoOpTransition(target, request)

            // Fast path: skip the crossfade if the drawable was loaded from the memory cache.
            return if (request.dataSource == DataSource.MEMORY_CACHE) {
                NoOpTransition(target, request)
            } else {
                CrossfadeTransition(target, request, durationMillis, preventCache)
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is Factory &&
                durationMillis == other.durationMillis &&
                preventCache == other.preventCache
        }

        override fun hashCode(): Int {
            // For example, durationMillis 100 with preventCache false hashes to 31 * 100 + 1237
            // (false.hashCode()) = 4337. Like equals, it uses both fields.
            return 31 * durationMillis + preventCache.hashCode()
        }

    }
}
