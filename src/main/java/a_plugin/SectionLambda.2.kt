/*
 * Implements several composable and measuring lambdas in one class, with kind choosing which one
 * runs. Kinds 0 and 1 forward to outside row composables. Kind 2 composes the stacked
 * AdaptiveTextRow and every other kind composes the single-line row, and both skip to the group
 * end when the composer says so. Kind 3 is a subcompose measure block that builds kind 4 and maybe
 * kind 2 copies of itself as content.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.tokenValueRowWrapper
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.invokeFoodTypeHeaderItem

class SectionLambda(val title: String, val value: String, val intValue: Int, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                tokenValueRowWrapper(title, value, intValue, p0 as Composer, p1 as Int)
            }

            1 -> {
                invokeFoodTypeHeaderItem(title, value, intValue, p0 as Composer, p1 as Int)
            }

            2 -> {
                val composer = p0 as Composer
                val flags = p1 as Int
                // Only low bits equal to 2 clear shouldRun; flags 6 gives 6 and 3 = 2, so
                // shouldRun is false, while flags 3 keeps it true.
                val shouldRun = (flags and 3) != 2
                val skipBit = flags and 1
                val trackingComposer = composer as TrackingComposer
                if (trackingComposer.shouldCompose(skipBit, shouldRun)) {
                    AdaptiveTextRow.verticalRow(intValue, title, value, null, trackingComposer, 0, 8)
                } else {
                    trackingComposer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                val scope = p0 as SubcomposeScope
                val constraints = p1 as SizeConstraints
                // The "horizontal" and "vertical" slot keys keep the two subcompositions separate.
                val horizontalContent = SectionLambda(title, value, intValue, 4)
                // Measure the single-line layout without any width limit first
                val horizontal = (scope.subcompose("horizontal", TrackedComposableLambda(-969943766, true, horizontalContent))
                    .first() as Measurable).measure(ConstraintFactory.createDefault(0, 0, 0, 15))
                val result: MeasureResult
                // With a horizontal width of 300 and a max width of 280, the vertical layout is
                // used instead.
                if (horizontal.width <= SizeConstraints.maxWidth(constraints.packed)) {
                    result = androidx.compose.ui.layout.s.Q(scope, horizontal.width, horizontal.height, PlaceableLambda(horizontal, 13))
                } else {
                    // Fall back to the stacked layout when the single line does not fit
                    val verticalContent = SectionLambda(title, value, intValue, 2)
                    // The stacked layout is measured with the incoming constraints unchanged.
                    val vertical = (scope.subcompose("vertical", TrackedComposableLambda(-538777668, true, verticalContent))
                        .first() as Measurable).measure(constraints.packed)
                    result = androidx.compose.ui.layout.s.Q(scope, vertical.width, vertical.height, PlaceableLambda(vertical, 12))
                }
                result
            }

            else -> {
                // Reached for kind 4 and for any kind value not matched above.
                val composer = p0 as Composer
                val flags = p1 as Int
                val shouldRun = (flags and 3) != 2
                val skipBit = flags and 1
                val trackingComposer = composer as TrackingComposer
                if (trackingComposer.shouldCompose(skipBit, shouldRun)) {
                    AdaptiveTextRow.horizontalRow(null, title, value, trackingComposer, intValue, 0)
                } else {
                    trackingComposer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
