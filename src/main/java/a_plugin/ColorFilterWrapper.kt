/*
 * Wraps a platform ColorFilter. tint builds a BlendingColorFilter from a Long color and the shared
 * default blend mode, passing null as its third argument.
 */
package a_plugin

import android.graphics.ColorFilter

open class ColorFilterWrapper(@JvmField val colorFilter: ColorFilter) {

    companion object {
        fun tint(color: Long): BlendingColorFilter {
            return BlendingColorFilter(color, BlendModeHolder.defaultBlendMode, null)
        }
    }
}
