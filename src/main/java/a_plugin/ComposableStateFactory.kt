package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

abstract class ComposableStateFactory {
    companion object {
        @JvmField
        val defaultInstance: ComposeMeasurePolicy =
            ComposeMeasurePolicy(ArrangementConstants.top, AlignmentConstants.start)

        /**
         * Remember the specified [ComposeMeasurePolicy].
         *
         * @param verticalArrangement The placement of the child elements of the column, vertically.
         * @param horizontalAlignment The alignment of the child elements of the column, horizontally.
         */
        @JvmStatic
        @Composable
        fun rememberPair(
            verticalArrangement: VerticalArrangement,
            horizontalAlignment: HorizontalAlignment
        ): ComposeMeasurePolicy {
            // The default top/start pair returns the shared instance without remembering anything.
            // Any other pair is remembered and rebuilt when either argument changes.
            return if (verticalArrangement == ArrangementConstants.top && horizontalAlignment == AlignmentConstants.start) {
                defaultInstance
            } else {
                remember(verticalArrangement, horizontalAlignment) {
                    ComposeMeasurePolicy(verticalArrangement, horizontalAlignment)
                }
            }
        }
    }
}
