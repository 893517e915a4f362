/*
 * Modifier element that wraps a measure lambda. Update swaps the lambda into an existing node.
 * Equality compares the lambda by reference, so a new lambda instance counts as a change.
 */
package a_plugin

import androidx.compose.ui.layout.MeasureScope

private class MeasureModifierElement(
    val measure: MeasureScope.(Measurable, Constraints) -> MeasureResult
) : ModifierNodeHolder<MeasureModifierNode>() {
    override fun create() = MeasureModifierNode(measure)
    override fun update(node: MeasureModifierNode) {
        node.measure = measure
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is MeasureModifierElement -> false
        measure !== other.measure -> false
        else -> true
    }

    override fun hashCode() = measure.hashCode()
}
