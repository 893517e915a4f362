/*
 * Callback for a node traversal. The first node that the owner's drop manager lists as interested,
 * and that passes a check on the converted drag event, is stored in result and stops the
 * traversal.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class FindDropTargetLambda(val result: Ref.ObjectRef<TraversalNode>, val target: DropTargetNode, val dragEvent: DragEventHolder) : Function1<TraversalNode, TraversalAction> {
    override fun invoke(it: TraversalNode): TraversalAction {
        val node = it as DropTargetNode
        if ((NodeOwners.requireOwner(target).dragAndDropManager as DropManager).interestedNodes.contains(node) &&
            androidx.compose.ui.draganddrop.a.b(node, DragEvents.toDragEvent(dragEvent))) {
            result.element = it
            return TraversalAction.CancelTraversal
        }
        return TraversalAction.ContinueTraversal
    }
}
