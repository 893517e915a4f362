/*
 * Turns drag events on one selection handle, start or end as fixed by start, into updates of the
 * shared SelectionState. onDown records the dragged handle and the starting position. onDrag adds
 * each delta to dragEndOffset and recomputes the selection from the start position plus the total
 * offset. onUp or onStop clear the handle and tap position and show the handles again. onDown has
 * to precede onDrag, since onDrag builds on the offsets it sets.
 */
package a_plugin

class SelectionGestureHandler(
    val state: SelectionState,
    val start: Boolean,
) : SelectionGestureListener {

    override fun onDown(position: Offset2) {
        val draggingHandle =
            if (start) SelectionHandle.SelectionStart
            else SelectionHandle.SelectionEnd

        state.layoutResultState.value = draggingHandle
        val offset = PositionAdjuster.adjust(state.getOffsetForHandle(start))
        // If the text state or layout is missing, the handle stays recorded but the offsets keep
        // their previous values.
        val textState = state.state ?: return
        val layoutResult = textState.layoutResult() ?: return

        state.dragStartOffset = layoutResult.translatePosition(offset)
        state.lastTapState.value = state.dragStartOffset
        state.dragEndOffset = Offset2(0L)
        state.previousOffset = -1
        // The text state is read again here, as in the original flow
        val currentTextState = state.state
        if (currentTextState != null) {
            currentTextState.isDragging.value = true
        }
        state.updateHandleVisibility(false)
    }

    override fun onDrag(offset: Offset2) {
        state.dragEndOffset = state.dragEndOffset + offset
        val current = state.dragStartOffset + state.dragEndOffset
        state.lastTapState.value = current
        SelectionState.updateCursorPosition(
            state,
            state.getSelection(),
            state.getLastTapPosition()!!,
            false,
            start,
            SelectionAdjusters.defaultAdjuster,
            true
        )
        state.updateHandleVisibility(false)
    }

    override fun onUp() {
        state.layoutResultState.value = null
        state.lastTapState.value = null
        state.updateHandleVisibility(true)
    }

    override fun onStop() {
        state.layoutResultState.value = null
        state.lastTapState.value = null
        state.updateHandleVisibility(true)
    }

    override fun onCancel() {
        // NO - OP
    }

    override fun onStart(position: Offset2, adjustment: DragAdjustment) {

    }
}
