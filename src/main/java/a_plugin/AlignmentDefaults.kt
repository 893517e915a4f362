/*
 * Supplies a MeasurePolicyResult for an arrangement and alignment pair. When both inputs equal
 * their defaults it returns one shared instance; otherwise it builds a new result and remembers it
 * across recompositions, keyed on both inputs.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

abstract class AlignmentDefaults private constructor() {

    companion object {
        val defaultAlignment = MeasurePolicyResult(ArrangementConstants.defaultArrangement, AlignmentConstants.defaultAlignment)

        @Composable
        fun rememberAlignment(arrangement: ArrangementSpec, alignment: AlignmentSpec): MeasurePolicyResult {
            // Only the exact default pair yields the shared instance. Any other pair leaves
            // positioning null, so the remember branch runs.
            val positioning = if (arrangement == ArrangementConstants.defaultArrangement) {
                if (alignment != AlignmentConstants.defaultAlignment) {
                    null
                } else defaultAlignment
            } else {
                null
            }
            return (positioning ?: remember(arrangement, alignment) {
                MeasurePolicyResult(arrangement, alignment)
            })
        }
    }
}
