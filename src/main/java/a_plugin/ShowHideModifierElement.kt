/*
 * Modifier element that creates a ShowHideModifierNode and, on update, moves the existing node to
 * the current requester and replaces its callbacks. equals and hashCode compare the requester and
 * the three lambdas by identity, so an element built with new lambda instances counts as changed.
 */
package a_plugin

internal class ShowHideModifierElement(
    private val requester: Requester,
    private val onShow: (suspend () -> Unit)?,
    private val onHide: (suspend () -> Unit)?,
    private val computeContentBounds: (dd6) -> OffsetRect
) : hr7<ShowHideModifierNode>() {

    override fun a() = ShowHideModifierNode(
        onShow = onShow,
        onHide = onHide,
        computeContentBounds = computeContentBounds,
        requester = requester
    )

    override fun b(node: ShowHideModifierNode) {
        // remove reference to the node from the old requester. Note that node.requester
        // may be different from requester.
        node.requester.node = null
        node.requester = requester
        requester.node = node

        // Sets the requester's state from whether the node is currently attached, since an update
        // can reach either an attached or a detached node.
        requester.state = if (node.isAttached) RequesterState.Attached else RequesterState.Detached

        node.onShow = onShow
        node.onHide = onHide
        node.computeContentBounds = computeContentBounds
    }

    override fun hashCode(): Int {
        var result = requester.hashCode()
        result = 31 * result + (onShow?.hashCode() ?: 0)
        result = 31 * result + (onHide?.hashCode() ?: 0)
        result = 31 * result + computeContentBounds.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowHideModifierElement) return false

        if (requester !== other.requester) return false
        if (onShow !== other.onShow) return false
        if (onHide !== other.onHide) return false
        if (computeContentBounds !== other.computeContentBounds) return false

        return true
    }
}
