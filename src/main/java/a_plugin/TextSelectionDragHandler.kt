/*
 * Handles press-and-drag text selection by driving the owning TextFieldSelectionState. onStart
 * either places a collapsed cursor when the press lands off the text, or begins a selection at the
 * pressed point. onDrag adds up drag deltas and extends the selection. onStop and onCancel both
 * end through resetSelectionState, which clears the drag state, restores handles and menu, and
 * reports the start selection only if the gesture stayed active. isActive, adjustment and
 * lastSelection are per-gesture state, carried from onStart through onDrag to that reset.
 */
package a_plugin

@Suppress("TooManyFunctions")
class TextSelectionDragHandler(
    val owner: TextFieldSelectionState
) : SelectionGestureListener {
    /**
     * Cleared when the press lands off the text, or when a drag yields a range different from
     * dragBeginPosition. resetSelectionState notifies only while it is still true.
     */
    var isActive = true
    /**
     * The adjustment given to onStart, reused by on-text drags, and set back to None by the reset.
     */
    var adjustment: SelectionAdjustment = SelectionAdjustments.None
    /**
     * Last range produced by this gesture. When it is null, the reset falls back to the field's
     * current selection.
     */
    var lastSelection: TextRangeKt? = null


    override fun onStart(startPoint: Offset, adjustment: SelectionAdjustment) {
        val state = owner
        val layoutResultState = state.layoutResultState
        // layoutResultState acts as a busy marker: it is set to SelectionEnd below and cleared
        // only by resetSelectionState. So a second start while a gesture is live, or on a disabled
        // field, does nothing.
        if (!state.isEnabled || layoutResultState.value != null) {
            return
        }
        layoutResultState.value = DragHandle.SelectionEnd
        state.previousOffset = -1
        isActive = true
        this.adjustment = adjustment
        state.requestFocus()
        val textLayoutResult = state.state?.textLayout()
        // With no layout, or a press outside the text, a collapsed cursor is placed at the nearest
        // offset, and the gesture is marked inactive so the reset reports nothing.
        if (textLayoutResult == null || !textLayoutResult.isPositionOnText(startPoint)) {
            val state2 = state.state
            if (state2 != null) {
                val touchedLayout = state2.textLayout()
                if (touchedLayout != null) {
                    val offset = touchedLayout.getOffsetForPosition(startPoint, true)
                    // The layout offset is in transformed text and is mapped back before the value
                    // is built; an identity mapping keeps offset 5 as 5.
                    val coercedOffset = state.offsetMapping.transformedToOriginal(offset)
                    val newSelection = TextFieldSelectionState.createTextFieldValue(
                        state.getSelection().annotatedString,
                        TextRangeHelper.textRange(coercedOffset, coercedOffset)
                    )
                    state.setCursorHandleVisible(false)
                    state.hapticFeedback?.onResult(HapticFeedbackType.TextHandleMove)
                    state.onValueChange(newSelection)
                    state.cursorPosition = newSelection.selection
                }
            }
            isActive = false
        } else {
            // On empty text the method stops here, so the press point is not recorded.
            // layoutResultState stays set until resetSelectionState clears it.
            if (state.getSelection().annotatedString.text.isEmpty()) {
                return
            }
            state.setCursorHandleVisible(false)
            // updateSelection receives a copy whose range is reset to Zero, so the previous range
            // is not passed in.
            val leftAdjustedSelection = state.getSelection().copy(selection = TextRangeKt.Zero)
            val newSelection = state.updateSelection(
                leftAdjustedSelection,
                startPoint,
                true,
                false,
                this.adjustment,
                true
            )
            // onDrag compares later ranges against this starting range, and the reset clears it.
            state.dragBeginPosition = newSelection
            lastSelection = newSelection
        }

        // Both branches reach here. dragEndOffset holds the drag distance from dragStartOffset and
        // starts at zero for each gesture.
        state.setMenuState(FocusRequest.None)
        state.dragStartOffset = startPoint
        state.lastTapState.value = startPoint
        state.dragEndOffset = Offset.Zero
    }

    override fun onDrag(delta: Offset) {
        val state = owner
        if (!state.isEnabled || state.getSelection().annotatedString.text.isEmpty()) {
            return
        }
        // Deltas accumulate, so a start at (10,20) with deltas (5,0) and (3,2) gives a drag end
        // position of (18,22).
        state.dragEndOffset = state.dragEndOffset + delta
        val textLayoutResult = state.state?.textLayout()
        if (textLayoutResult != null) {
            val dragEndPosition = state.dragStartOffset + state.dragEndOffset
            state.lastTapState.value = dragEndPosition

            // No begin position plus a pointer off the text means the gesture began as a cursor
            // placement. Word adjustment applies only once the mapped offset moves away from the
            // start offset.
            val newSelectionRange = if (
                state.dragBeginPosition == null &&
                !textLayoutResult.isPositionOnText(state.currentDragPosition!!)
            ) {
                val startOffset = state.offsetMapping.transformedToOriginal(
                    textLayoutResult.getOffsetForPosition(state.dragStartOffset, true)
                )
                val offsetMapping = state.offsetMapping
                val currentOffset = offsetMapping.transformedToOriginal(
                    textLayoutResult.getOffsetForPosition(state.currentDragPosition!!, true)
                )
                // Dragging from a point off the text selects words once the drag leaves the start offset
                val selectionAdjustment = if (startOffset == currentOffset) {
                    SelectionAdjustments.None
                } else {
                    SelectionAdjustments.Word
                }
                val selection = state.getSelection()
                val touchPosition = state.currentDragPosition!!
                state.updateSelection(selection, touchPosition, false, false, selectionAdjustment, true)
            } else {
                // The anchor is the begin range's start, or the start point's offset when there is
                // no begin position. In that case, staying on the same offset returns early and
                // also skips the handle update at the end.
                val previousSelection = state.dragBeginPosition?.start
                    ?: textLayoutResult.getOffsetForPosition(state.dragStartOffset, false)
                val newSelection = textLayoutResult.getOffsetForPosition(state.currentDragPosition!!, false)
                if (state.dragBeginPosition == null && previousSelection == newSelection) {
                    return
                }
                val selection = state.getSelection()
                val endPosition = state.currentDragPosition!!
                state.updateSelection(selection, endPosition, false, false, this.adjustment, true)
            }

            // Any range that differs from dragBeginPosition clears isActive, so the reset will not
            // report the start selection.
            lastSelection = newSelectionRange
            if (newSelectionRange != state.dragBeginPosition) {
                isActive = false
            }
        }

        // Runs even without a layout, but is not reached after the early returns above.
        state.updateHandleVisibility(false)
    }

    /**
     * Down and up events need no handling, because the gesture ends through onStop or onCancel.
     */
    override fun onDown(point: Offset) = Unit

    override fun onUp() = Unit

    override fun onStop() {
        resetSelectionState()
    }

    override fun onCancel() {
        resetSelectionState()
    }

    fun resetSelectionState() {
        val state = owner
        // Clearing this lets the next onStart proceed.
        state.layoutResultState.value = null
        state.lastTapState.value = null
        adjustment = SelectionAdjustments.None

        state.updateHandleVisibility(true)
        // Handles and menu follow whether the final range is collapsed. A range of 4..4 gives the
        // cursor handle and cursor menu; 2..7 gives the start and end handles and the selection
        // menu, each also gated by matchesOwnedState.
        val collapsed = (lastSelection ?: state.getSelection().selection).collapsed
        state.setMenuState(if (collapsed) FocusRequest.Cursor else FocusRequest.Selection)

        state.state?.showStartHandle?.value = !collapsed && state.matchesOwnedState(true)
        state.state?.showEndHandle?.value = !collapsed && state.matchesOwnedState(false)
        state.state?.showCursorHandle?.value = collapsed && state.matchesOwnedState(true)

        // dragBeginPosition may be null here, for example after a press on empty text, where
        // onStart returned before setting it.
        if (isActive) {
            val pos = state.dragBeginPosition
            state.notifySelectionChanged(pos)
        }
        // Clearing both ranges keeps this gesture's selection from leaking into the next one.
        state.dragBeginPosition = null
        lastSelection = null
    }
}
