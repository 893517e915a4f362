/*
 * Ripple with a black color and no content layer. When bounded, a ColorDrawable mask confines the
 * ripple to the bounds; when unbounded there is no mask.
 */
package a_plugin

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable

class ProjectedRippleDrawable(val bounded: Boolean) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK),
    null,
    if (bounded) ColorDrawable(-1) else null
) {
    private var isProjected = false
    var tintColor: androidx.compose.ui.graphics.Color? = null
    var rippleRadius: Int? = null

    // an unbounded ripple reports itself as projected while its dirty bounds are computed
    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            isProjected = true
        }
        val bounds = super.getDirtyBounds()
        // Reset right after the call, so isProjected() reports false at every other time.
        isProjected = false
        return bounds
    }

    override fun isProjected(): Boolean = isProjected

    companion object
}
