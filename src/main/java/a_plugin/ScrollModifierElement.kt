/*
 * Describes a scroll modifier by its state, reverse flag and orientation. getNode2 builds a
 * ScrollModifierNode from these three values, setNode copies them into an existing node, and
 * equals and hashCode compare the same three.
 */
package a_plugin

import androidx.compose.ui.Modifier

class ScrollModifierElement(
    val scrollState: ScrollableStateImpl,
    val reverseScrolling: Boolean,
    val isVertical: Boolean,
) : ModifierNodeHolder() {
    override fun getNode2(): Modifier.Node =
        ScrollModifierNode(
            scrollState = scrollState,
            reverseScrolling = reverseScrolling,
            isVertical = isVertical,
        )

    override fun setNode(node: Modifier.Node) {
        (node as ScrollModifierNode).also {
            it.scrollState = scrollState
            it.reverseScrolling = reverseScrolling
            it.isVertical = isVertical
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ScrollModifierElement) return false
        val otherScrollState = other.scrollState
        return scrollState == otherScrollState &&
            reverseScrolling == other.reverseScrolling &&
            isVertical == other.isVertical
    }

    override fun hashCode(): Int {
        // Mixes the three fields with multiplier 31, so elements that are equal by equals also
        // share a hash.
        return ((scrollState.hashCode() * 31 + reverseScrolling.hashCode()) * 31) +
            isVertical.hashCode()
    }
}
