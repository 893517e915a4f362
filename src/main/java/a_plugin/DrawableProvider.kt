package a_plugin

import android.graphics.drawable.Drawable

/**
 * Provides a [Drawable] together with its [CoroutineSession] specification.
 */
sealed class DrawableProvider {
    /**
     * Subclasses are limited to this package and module, so a when over them can be exhaustive.
     */
    abstract val drawable: Drawable

    abstract val spec: CoroutineSession
}
