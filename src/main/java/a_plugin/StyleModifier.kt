/*
 * Supplies a Compose modifier node whose decode step sets alignment-line cross-axis placement from
 * the held provider.
 */
package a_plugin

import androidx.compose.ui.Modifier

sealed class StyleModifier : Modifier.Node(), Codec {
    class ProviderNode(var provider: Function2Holder) : StyleModifier() {
        override fun decode(
            localLayoutDirectionHolder: ScreenDensity,
            parentData: Any?
        ): Any {
            // Reuses incoming WeightedChildData when present, otherwise starts fresh, so earlier
            // parent data is kept.
            return (parentData as? WeightedChildData ?: WeightedChildData()).apply {
                crossAxisAlignment = CrossAxisPlacement.AlignmentLineCrossAxisAlignment(
                    AlignmentLineSource.Value(provider)
                )
            }
        }
    }
}
