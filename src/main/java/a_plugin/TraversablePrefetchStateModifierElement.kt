/*
 * Modifier element that holds a LazyLayoutPrefetchState. Create builds a node with the state, and
 * update replaces the node's state. Equality uses equals on the state rather than reference
 * identity, so two elements with equal states count as unchanged and hash the same.
 */
package a_plugin

private class TraversablePrefetchStateModifierElement(
    val prefetchState: LazyLayoutPrefetchState
) : ModifierNodeHolder<TraversablePrefetchStateModifierNode>() {
    override fun create() = TraversablePrefetchStateModifierNode(prefetchState)
    override fun update(node: TraversablePrefetchStateModifierNode) {
        node.prefetchState = prefetchState
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is TraversablePrefetchStateModifierElement -> false
        else -> prefetchState == other.prefetchState
    }

    override fun hashCode() = prefetchState.hashCode()
    override fun toString() = "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
}
