/*
 * Drag listener that moves a text field cursor. A drag starts at the centre of the start handle
 * and adds up movement deltas; each move maps the current point to a text offset and collapses the
 * selection there. Haptics and a value change happen only when that offset changes, and up or stop
 * clear the drag display state.
 */
package a_plugin

class SelectionGestures(
    val state: TextFieldSelectionState
) : SelectionGestureListener {
    override fun onDown(position: OffsetValue) {
    }

    /**
     * The delta is added before the layout check, so the running total stays right even when a
     * move is skipped for lack of a layout; onStart must run first to zero it.
     */
    override fun onDrag(position: OffsetValue) {
        state.dragEndOffset = state.dragEndOffset.plus(position)
        val layoutResult = state.state?.getLayoutResult() ?: return
        state.lastTapState.value = state.dragStartOffset.plus(state.dragEndOffset)
        val dragEndPosition = state.offsetMapping.transformedToOriginal(
            layoutResult.getOffsetForPosition(
                state.getLastTapPosition()!!,
                /* coerceInVisibleBounds = */ true
            )
        )
        // Both ends use the same offset, so dragging always yields a collapsed cursor, never a
        // range.
        val currentSelection = ComposeUiHelpers.packTextRange(dragEndPosition, dragEndPosition)

        if (currentSelection != state.getSelection().selection) {
            // Haptics run unless the setting is explicitly false; a null state or setting still
            // allows them.
            if (state.state?.hapticsEnabled?.value != false) {
                state.hapticFeedback?.performHapticFeedback(HapticType.TEXT_HANDLE_MOVE)
            }
            state.onValueChange(
                TextFieldSelectionState.createTextFieldValue(
                    state.getSelection().text,
                    currentSelection
                )
            )
            state.cursorPosition = currentSelection
        }
    }

    override fun onStart(position: OffsetValue, adjustment: DragStartMode) {
        val offset = state.getOffsetForHandle(isStartHandle = true).let { RectUtils.center(it) }
        val layoutResult = state.state?.getLayoutResult() ?: return
        val startTapPosition = layoutResult.toInnerCoordinates(offset)

        state.dragStartOffset = startTapPosition
        state.lastTapState.value = startTapPosition
        state.dragEndOffset = OffsetValue.Zero

        state.visualTransformation.value = TextState.Cursor
        state.setMenuState(show = false)
    }

    override fun onUp() {
        state.visualTransformation.value = null
        state.lastTapState.value = null
    }

    override fun onStop() {
        state.visualTransformation.value = null
        state.lastTapState.value = null
    }

    override fun onCancel() {
    }
}
