/*
 * Routes selection callbacks by kind to one SelectionController. Kind 0 returns a dispose object
 * for the controller. Kinds 1 and 3 forward a selection value or a touch-mode flag. Kind 2 handles
 * focus changes. Kind 4 maps the stored bounds into the given coordinates. Kinds 5 to 7 react to a
 * selectable id. Any other kind records container coordinates and refreshes handles and toolbar
 * when the window position moves.
 */
package a_plugin

import androidx.compose.foundation.text.selection.`SelectionContainerKt$SelectionContainer$lambda$10$0$$inlined$onDispose$1`
import kotlin.KotlinNothingValueException

/** Selection callbacks bound to one [SelectionController], dispatched by [kind]. */
class ViewModelCallback(
    @JvmField val owner: SelectionController,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `SelectionContainerKt$SelectionContainer$lambda$10$0$$inlined$onDispose$1`(owner)
        1 -> {
            owner.updateSelection(p1 as SelectionValue?)
            Unit
        }
        2 -> {
            val controller = owner
            val focus = controller.focusState
            val focusStatus = p1 as FocusStatus
            if (!focusStatus.isFocused() && focus.value as Boolean) {
                controller.release()
            }
            focus.value = focusStatus.isFocused()
            Unit
        }
        3 -> {
            owner.setTouchMode(p1 as Boolean)
            Unit
        }
        4 -> {
            val coordinates = p1 as NodeCoordinates?
            val controller = owner
            val bounds = controller.boundsState.value as BoundsRect?
            if (bounds == null) {
                // Without stored bounds there is nothing to map, so the callback returns null.
                null
            } else {
                val container = controller.containerCoordinates
                // Bounds without container coordinates are treated as an error and throw instead
                // of returning.
                if (container == null) {
                    StateChecks.fail("Required value was null.")
                    throw KotlinNothingValueException()
                }
                RectMapping.translate(bounds, container, coordinates)
            }
        }
        5 -> {
            val selectableId = p1 as Long
            val controller = owner
            // Only selectables that are part of the current selections trigger a position signal
            // and a refresh of handles and toolbar.
            if (controller.registrar.selections().contains(selectableId)) {
                controller.positionSignal.value = Unit
                controller.refreshHandles()
                controller.refreshToolbar()
            }
            Unit
        }
        6 -> {
            val selectableId = p1 as Long
            val controller = owner
            // When a selected selectable is involved, the controller is released and its selection
            // cleared.
            if (controller.registrar.selections().contains(selectableId)) {
                controller.release()
                controller.updateSelection(null)
            }
            Unit
        }
        7 -> {
            val selectableId = p1 as Long
            val controller = owner
            val selection = controller.currentSelection()
            if (selection != null) {
                val start = selection.start
                // An anchor is cleared only when it points at this selectable. The selection is
                // read again for the end check, so both anchors are tested independently.
                if (start != null && selectableId == start.selectableId) {
                    controller.startAnchorState.value = null
                }
            }
            val otherSelection = controller.currentSelection()
            if (otherSelection != null) {
                val end = otherSelection.end
                if (end != null && selectableId == end.selectableId) {
                    controller.endAnchorState.value = null
                }
            }
            if (controller.registrar.selections().contains(selectableId)) {
                controller.refreshToolbar()
            }
            Unit
        }
        else -> {
            val coordinates = p1 as NodeCoordinates?
            val controller = owner
            // Coordinates are stored on every call, even when unfocused or when nothing is
            // selected.
            controller.containerCoordinates = coordinates
            if (controller.focusState.value as Boolean && controller.currentSelection() != null) {
                // Null coordinates yield a null position, so losing the container still counts as
                // a change when a position was recorded.
                val position = if (coordinates != null) {
                    val windowOffset = CoordinateMath.positionInWindow(coordinates)
                    WindowPosition(windowOffset)
                } else {
                    null
                }
                // Handles and toolbar refresh only when the window position differs from the last
                // recorded one, which is then updated.
                if (controller.lastWindowPosition != position) {
                    controller.lastWindowPosition = position
                    controller.refreshHandles()
                    controller.refreshToolbar()
                }
            }
            Unit
        }
    }
}
