/*
 * Sizes a child to a fixed width-to-height ratio during layout. measure packs the ratio into a
 * size and fits it to the incoming constraints. When exactly one axis is unbounded, it keeps the
 * bounded axis and derives the other from the ratio. Otherwise it uses the fitted size on both
 * axes. The child is then measured with exact constraints and placed through AspectRatioPlacement.
 */
package a_plugin

import androidx.compose.ui.Modifier

class AspectRatioModifier(
    var ratioWidth: Int,
    var ratioHeight: Int
) : Modifier.a(), MeasureModifierNode {
    override fun androidx.compose.ui.layout.s.measure(
        measurable: LayoutMeasurable,
        constraints: Long
    ): LayoutMeasureResult {
        val maxSize = ConstraintsFactory.constrain(
            constraints,
            ComposableLambdaFactory2.packSize(ratioWidth, ratioHeight)
        )
        val childConstraints: Long = when {
            LayoutConstraints.maxHeight(constraints) == Int.MAX_VALUE &&
                    LayoutConstraints.maxWidth(constraints) != Int.MAX_VALUE -> {
                // The high 32 bits of maxSize hold the width and the low 32 bits hold the height.
                val w = (maxSize shr 32).toInt()
                // Integer division truncates: with ratio 16:9, w = 320 gives h = 9 * 320 / 16 =
                // 180, and w = 100 gives h = 56.
                val h = ratioHeight * w / ratioWidth
                ConstraintsFactory.create(w, w, h, h)
            }

            LayoutConstraints.maxWidth(constraints) == Int.MAX_VALUE &&
                    LayoutConstraints.maxHeight(constraints) != Int.MAX_VALUE -> {
                val h = (maxSize and 0xFFFFFFFFL).toInt()
                val w = ratioWidth * h / ratioHeight
                ConstraintsFactory.create(w, w, h, h)
            }

            else -> {
                ConstraintsFactory.create(
                    (maxSize shr 32).toInt(), (maxSize shr 32).toInt(),
                    (maxSize and 0xFFFFFFFFL).toInt(), (maxSize and 0xFFFFFFFFL).toInt()
                )
            }
        }
        val placeable: androidx.compose.ui.layout.v = measurable.measure(childConstraints)
        return androidx.compose.ui.layout.s.Q(this, placeable.c, placeable.v_2, AspectRatioPlacement(placeable))
    }
}
