/*
 * Reads the current display metrics on every resolveSize call and uses the larger side for both
 * dimensions, for example 1080 by 2400 gives 2400 by 2400; instances are equal when they hold the
 * same Context.
 */
package a_plugin

import android.content.Context
import kotlin.math.max

/**
 * Resolves a square size whose sides equal the larger dimension of the screen.
 */
class ScreenSizedCacheProvider(
    val context: Context,
):ValueProvider2 {

    override suspend fun resolveSize(): ContentValue {
        val metrics = context.resources.displayMetrics
        val max = max(metrics.widthPixels, metrics.heightPixels)

        val dimension = SizeDimension.Exact(max)


        return ContentValue(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is ScreenSizedCacheProvider) {
            context == other.context
        } else false
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
