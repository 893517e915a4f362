/*
 * Describes a drag modifier as an element that builds a DragModifierNode and can later push new
 * settings into an existing node instead of building another. create makes the node from the
 * stored values. update copies them onto the node and tells it whether pointer input handling must
 * be reset. equals and hashCode cover every constructor value, including both callbacks.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

/**
 * Holds only immutable settings, so one instance always describes the same node configuration.
 */
internal class DraggableElement(
    private val state: DragState,
    private val orientation: Orientation,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val startDragImmediately: Boolean,
    private val onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit,
    private val onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit,
    private val reverseDirection: Boolean
) : ModifierNodeElement<DragModifierNode>() {
    /**
     * Every node gets the same shared CanDragCalculation. The node takes reverseDirection before
     * the callbacks, which is a different order from this constructor.
     */
    override fun create(): DragModifierNode {
        return DragModifierNode(
            state,
            CanDragCalculation,
            orientation,
            enabled,
            interactionSource,
            reverseDirection,
            onDragStarted,
            onDragStopped,
            startDragImmediately
        )
    }

    override fun update(node: DragModifierNode) {
        // Only a change to state, orientation or reverseDirection sets this flag. New callbacks,
        // startDragImmediately, enabled or interactionSource alone leave it false.
        var resetPointerInputHandling = false
        if (node.dragState != state) {
            node.dragState = state
            resetPointerInputHandling = true
        }
        if (node.orientation != orientation) {
            node.orientation = orientation
            resetPointerInputHandling = true
        }
        if (node.reverseDirection != reverseDirection) {
            node.reverseDirection = reverseDirection
            resetPointerInputHandling = true
        }
        // The callbacks and startDragImmediately are assigned every time, whether or not they
        // changed, and never affect the reset flag.
        node.onDragStart = onDragStarted
        node.onDragEnd = onDragStopped
        node.startDragImmediately = startDragImmediately
        // Orientation is passed again here even though it was assigned above.
        node.update(
            CanDragCalculation,
            enabled,
            interactionSource,
            orientation,
            resetPointerInputHandling
        )
    }

    /**
     * Uses the usual 31-multiplier scheme over the same fields that equals compares, with a null
     * interactionSource hashing as 0, so equal elements give equal hashes.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + startDragImmediately.hashCode()
        result = 31 * result + onDragStarted.hashCode()
        result = 31 * result + onDragStopped.hashCode()
        result = 31 * result + reverseDirection.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses as well as unrelated types.
        if (other == null || javaClass != other.javaClass) return false

        other as DraggableElement

        if (state != other.state) return false
        if (orientation != other.orientation) return false
        if (enabled != other.enabled) return false
        if (interactionSource != other.interactionSource) return false
        if (startDragImmediately != other.startDragImmediately) return false
        // The callbacks compare with their own equals, which for ordinary lambdas is identity, so
        // a newly created lambda makes two elements unequal.
        if (onDragStarted != other.onDragStarted) return false
        if (onDragStopped != other.onDragStopped) return false
        if (reverseDirection != other.reverseDirection) return false

        return true
    }

    companion object {
        /**
         * A single shared predicate: a drag may begin only while the pointer change is pressed.
         */
        private val CanDragCalculation: (PointerInputChange) -> Boolean = { input -> input.isInPressedState }
    }
}
