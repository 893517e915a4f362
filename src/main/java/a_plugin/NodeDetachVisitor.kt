/*
 * Visits drop-target nodes in a traversal: an attached node's drop target is told the owning event
 * ended, then its target and last-child links are cleared; detached nodes' subtrees are skipped.
 */
package a_plugin

class NodeDetachVisitor(val owner: DropEvent) : Function1<DropTargetNode, TraversalAction> {
    override fun invoke(child: DropTargetNode): TraversalAction {
        if (!child.node.isAttached) return TraversalAction.SkipSubtreeAndContinueTraversal
        val target = child.dropTarget
        if (target != null) {
            target.onEnded(owner)
        }
        child.dropTarget = null
        child.lastChildNode = null
        return TraversalAction.ContinueTraversal
    }
}
