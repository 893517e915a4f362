/*
 * Measures two content slots side by side and shifts them by an offset that is animated when it
 * changes. The layout width is r1.a_4 in px, plus the larger of spacing and the widest left child,
 * plus the widest right child. The height is that of the tallest right child, so a taller left
 * child does not enlarge the layout.
 */
package a_plugin

import androidx.compose.material3.r1
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.CoroutineScope

class DualColumnMeasurePolicy(
    private val scope: CoroutineScope,
    private val layoutContext: AnimationSpec3,
) : MultiContentMeasurePolicy {
    private var lastOffset: Int? = null
    private var offsetAnimatable: Animatable2? = null

    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        val offsetPx: Int
        val leftPlaceables = measurables[0].map { it.measure(constraints) }
        val leftWidth = leftPlaceables.maxByOrNull { it.width }?.width ?: 0
        val rightPlaceables = measurables[1].map { it.measure(constraints) }
        val rightWidth = rightPlaceables.maxByOrNull { it.width }?.width
        val rightHeight = rightPlaceables.maxByOrNull { it.height }?.height ?: 0
        val spacing = BannerSpacing.spacing.roundToPx()
        val contentWidth = maxOf(spacing, leftWidth)
        val sheetHeight = r1.a_4.roundToPx()
        val layoutWidth = sheetHeight + contentWidth + (rightWidth ?: 0)
        // Without left content, the offset moves by half of the reserved space
        if (leftWidth == 0) {
            // With spacing at 16 px and r1.a_4 at 24 px this gives -(40)/2 = -20; an odd sum
            // truncates toward zero.
            offsetPx = -(BannerSpacing.spacing.roundToPx() + r1.a_4.roundToPx()) / 2
        } else {
            offsetPx = 0
        }
        val last = lastOffset
        // The first measure only records the offset; later ones create the animatable from that
        // first value on first need and launch an animation whenever its current value differs
        // from the target.
        if (last == null) {
            lastOffset = offsetPx
        } else {
            val anim = offsetAnimatable ?: Animatable2(last, DefaultSpring.spring).also { offsetAnimatable = it }
            if (anim.state.value != offsetPx) {
                CoroutineLauncher.launch(scope, null, null, AnimateIntCoroutine(anim, offsetPx, this@DualColumnMeasurePolicy, null), 3)
            }
        }
        return layout(layoutWidth, rightHeight) {
            DualColumnPlacer.place(this, leftPlaceables, this@measure, this@DualColumnMeasurePolicy, offsetPx, rightPlaceables, rightHeight)
        }
    }
}
