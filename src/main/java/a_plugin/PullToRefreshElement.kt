/*
 * Describes pull-to-refresh settings as a node-modifier element. create builds a PullToRefreshNode
 * from the five properties, and update pushes new values into an existing node. equals and
 * hashCode cover all five properties.
 */
package a_plugin

class PullToRefreshElement(
    val isRefreshing: Boolean,
    val onRefresh: () -> Unit,
    val enabled: Boolean,
    val state: RefreshState,
    val threshold: DpValue,
) : NodeModifierElement<PullToRefreshNode>() {
    override fun create(): PullToRefreshNode {
        return PullToRefreshNode(
            threshold = threshold,
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            enabled = enabled,
            state = state
        )
    }

    override fun update(node: PullToRefreshNode) {
        node.onRefresh = onRefresh
        node.enabled = enabled
        node.state = state
        node.threshold = threshold

        // Only a change of isRefreshing launches a job on the node's scope; the other properties
        // are plain assignments applied on every update.
        if (node.isRefreshing != isRefreshing) {
            node.isRefreshing = isRefreshing
            CoroutineBuilders.launch(node.coroutineScope, null, null, PullToRefreshNodeJob(node, null, 2), 3)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullToRefreshElement) return false
        // onRefresh is compared by reference, so a new lambda instance makes two elements unequal
        // even when the other four match.
        return isRefreshing == other.isRefreshing &&
                enabled == other.enabled &&
                onRefresh === other.onRefresh &&
                state == other.state &&
                threshold == other.threshold
    }

    override fun hashCode(): Int {
        var result = isRefreshing.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + onRefresh.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + threshold.hashCode()
        return result
    }
}
