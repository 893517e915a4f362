/*
 * Visits one node of a drag-and-drop traversal: each attached node is asked for a drop target for
 * the event, and a node that returns one is registered as interested with the owner's drag
 * manager. found turns true once any node accepts and then stays true.
 */
package a_plugin

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DragAndDropTraversalLambda(
    private val dragAndDropEvent: DragAndDropEventHolder,
    private val targetNode: DragTargetNode,
    private val found: Ref.BooleanRef,
) : Lambda<TraversalAction>(1), Function1<DragTargetNode, TraversalAction> {
    override fun invoke(modifier: DragTargetNode): TraversalAction {
        // A detached node and its whole subtree are skipped.
        if (!modifier.isAttached) {
            return TraversalAction.SkipSubtreeAndContinueTraversal
        }
        if (modifier.thisDragAndDropTarget != null) {
            warn("DragAndDropTarget self reference must be null at the start of a drag and drop session")
        }
        val dragAndDropTarget = modifier.onDragAndDropStart?.invoke(dragAndDropEvent) as DropTarget?
        modifier.thisDragAndDropTarget = dragAndDropTarget
        val isSelf = modifier.thisDragAndDropTarget != null
        if (isSelf) {
            val dragListener = RenderUtils.ownerOf(targetNode).dragAndDropManager as DragListener
            dragListener.interestedNodes.add(modifier) // Add the self modifier to the list of interested nodes
        }
        found.element = found.element || isSelf
        // Continuing lets later nodes register too.
        return TraversalAction.ContinueTraversal
    }
}
