/*
 * A drag modifier node that routes pointer input through a DragStateCollector and forwards drag
 * start and stop to the callbacks it holds. Starting a press hands the collector a DragEvents
 * built from the pointer scope and this node, at user-input priority. Drag and drag-stop events
 * each launch an undispatched task on the node's coroutine scope, only while the node is attached
 * and only when the matching callback is not the value in f.a or f.b.
 */
package a_plugin

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DragModifierNode(
    var dragState: DragStateCollector,
    canDrag: (PointerInputChange) -> Boolean,
    var orientation: Orientation,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    var reverseDirection: Boolean,
    var onDragStart: suspend CoroutineScope.(Offset) -> Unit,
    var onDragEnd: suspend CoroutineScope.(Float) -> Unit,
    var startDragImmediately: Boolean,
) : DragStateNode(canDrag, enabled, interactionSource, orientation) {

    override fun isReverseDirection() = reverseDirection

    override fun HandlePressStart2(
        streamContainer: PointerInputScope,
        continuation: DragContinuation,
    ): Any? {
        val result = dragState.listen2(
            MutatePriority.UserInput,
            DragEvents(streamContainer, this, null),
            continuation
        )
        // A suspended result is passed back so the caller suspends; any completed result is
        // reported as Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun onDrag(delta: Offset) {
        if (isAttached && onDragStart != androidx.compose.foundation.gestures.f.a) {
            BuildersKt2.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, DragStartedTask(this, delta, null), 1)
        }
    }

    override fun onDragStop(event: DragEvent.DragStopped) {
        if (isAttached && onDragEnd != androidx.compose.foundation.gestures.f.b) {
            BuildersKt2.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, DragStoppedTask(this, event, null), 1)
        }
    }
}
