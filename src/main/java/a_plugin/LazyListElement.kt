/*
 * A modifier element that builds a LazySemanticsNode from its five values and, when it is replaced
 * by an unequal element, updates that node in place. equals compares the item provider lambda by
 * identity and the other values by equality, so a new lambda instance alone still counts as a
 * change. setNode invalidates semantics only when orientation or one of the scroll flags changes.
 */
package a_plugin

private class LazyListElement(
    private val itemProviderLambda: () -> ItemKeys,
    private val state: ScrollSemanticsState,
    private val orientation: Orientation2,
    private val userScrollEnabled: Boolean,
    private val reverseScrolling: Boolean
) : ModifierNodeHolder<LazySemanticsNode>() {

    override fun getNode2(): LazySemanticsNode = LazySemanticsNode(
        itemProviderLambda,
        state,
        orientation,
        userScrollEnabled,
        reverseScrolling
    )

    override fun setNode(node: LazySemanticsNode) {
        node.apply {
            // Changing the provider or the state alone causes no semantics invalidation.
            itemProvider = itemProviderLambda
            scrollState = state

            val previousOrientation = layoutOrientation
            if (previousOrientation != orientation) {
                layoutOrientation = orientation
                NodeUtils.requireLayoutNode(this).invalidateSemantics()
            }

            // The old values are saved before assignment. For example, if reversed goes from false
            // to true, the node recomputes scroll semantics and then invalidates; if nothing
            // changed, both steps are skipped.
            val previousUserScrollEnabled = isScrollEnabled
            val previousReverseScrolling = isReversed

            isScrollEnabled = userScrollEnabled
            isReversed = reverseScrolling
            if (previousUserScrollEnabled != isScrollEnabled || previousReverseScrolling != isReversed
            ) {
                updateScrollSemantics()
                NodeUtils.requireLayoutNode(this).invalidateSemantics()
            }
        }
    }

    override fun hashCode(): Int {
        // Combines the same five values that equals compares, with the multiplier 31.
        var result = itemProviderLambda.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + userScrollEnabled.hashCode()
        result = (31 * result) + reverseScrolling.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LazyListElement) return false

        // The lambda is compared with !==, so two equal-looking lambdas that are different
        // instances still count as unequal.
        if (itemProviderLambda !== other.itemProviderLambda ||
            state != other.state ||
            orientation != other.orientation ||
            userScrollEnabled != other.userScrollEnabled ||
            reverseScrolling != other.reverseScrolling
        ) {
            return false
        }

        return true
    }
}
