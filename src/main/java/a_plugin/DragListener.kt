/*
 * DragListener receives platform drag events on a View and forwards each one to a single root
 * DragNode, which is also exposed to the modifier system through modifierNode. At the start action
 * it walks the root and, when allowed, its descendants with one traversal lambda, and returns
 * whatever flag that walk left set. The other actions go straight to the root node, and the
 * TargetSet of drop targets is notified when a drag starts and emptied when it ends.
 */
package a_plugin

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

internal class DragListener(val dragCallback: Function3<TransferData, PackedSize, Function1<DrawScope, Unit>, Boolean>) :
    View.OnDragListener, SignalMarker {
    private val dragState = DragNode()

    private val listeners = TargetSet<DropTarget>()

    /**
     * Holder that always hands out the same dragState node; equals is identity, and the hash
     * follows dragState.
     */
    val modifierNode: ModifierNodeHolder =
        object : ModifierNodeHolder {
            override fun getNode(): DragNode = dragState

            override fun setNode(node: Modifier.Node) {
                node as DragNode
            }

            override fun equals(other: Any?): Boolean {
                return other === this
            }

            override fun hashCode(): Int {
                return dragState.hashCode()
            }
        }

    override fun onDrag(
        view: View?,
        event: DragEvent,
    ): Boolean {
        // One DropEvent wraps the platform event and is shared by every handler called for this
        // callback.
        val reusableEvent = DropEvent(event)
        val eventAction = event.action
        val listeners = listeners
        val dragState = dragState
        when (eventAction) {
            1 -> {
                // The traversal writes into this shared ref, and its final value becomes the
                // return value that tells the platform whether this view takes part in the drag.
                val wasConsumed = Ref.BooleanRef()
                val traversal = DragAndDropTraversalLambda(reusableEvent, dragState, wasConsumed)
                // Descendants are visited only when the root itself asks to continue.
                if (traversal.invoke(dragState) == TraversalAction.ContinueTraversal) {
                    WordBoundaryFinder
                        .traverseDescendants(dragState, traversal)
                }
                val isConsumed = wasConsumed.element
                listeners.forEach { it.onStarted(reusableEvent) }
                return isConsumed
            }

            2 -> {
                dragState.onMoved(reusableEvent)
                return false
            }

            5 -> {
                dragState.onEntered(reusableEvent)
                return false
            }

            6 -> {
                dragState.onExited(reusableEvent)
                return false
            }

            3 -> {
                // Only this action and action 1 can return true; every other action returns false.
                return dragState.onDrop(reusableEvent)
            }

            4 -> {
                dragState.onEnded(reusableEvent)
                // Targets registered during this drag are dropped once it ends, so the next drag
                // starts with an empty set.
                listeners.clear()
                return false
            }

            else -> return false
        }
    }
}
