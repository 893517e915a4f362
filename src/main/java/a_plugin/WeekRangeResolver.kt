/*
 * Resolves a text selection range from a layout state, with the strategy chosen by kind. Kind 0
 * takes the raw start and end offsets as they are, and kind 1 does the same and then adjusts a
 * collapsed range. Kinds 2 and 3 snap to word and paragraph boundaries. Any other kind updates
 * only the dragged handle of the previous selection, and snaps to words when there is no previous
 * selection.
 */
package a_plugin

class WeekRangeResolver(val kind: Int) : SelectionProvider {

    override fun resolve(state: SelectionLayoutState): SelectionRange {
        return when (kind) {
            0 -> SelectionRange(
                state.startInfo().anchorForOffset(state.startInfo().rawStartOffset),
                state.endInfo().anchorForOffset(state.endInfo().rawEndOffset),
                state.crossStatus() == SelectionDirection.CROSSED
            )
            1 -> SelectionMapper.adjustCollapsed(
                SelectionRange(
                    state.startInfo().anchorForOffset(state.startInfo().rawStartOffset),
                    state.endInfo().anchorForOffset(state.endInfo().rawEndOffset),
                    state.crossStatus() == SelectionDirection.CROSSED
                ),
                state
            )
            2 -> SelectionMapper.adjustToBoundary(state, WordBoundaryFunction.INSTANCE)
            3 -> SelectionMapper.adjustToBoundary(state, ParagraphBoundaryFunction.INSTANCE)
            else -> {
                // With no previous selection, the range is snapped to word boundaries, as in kind
                // 2.
                var selection: SelectionRange? = state.previousSelection()
                if (selection == null) {
                    selection = SelectionMapper.adjustToBoundary(state, WordBoundaryFunction.INSTANCE)
                } else {
                    var previous = selection.end
                    var start = selection.start
                    val moved: SelectionRange.Anchor
                    val end: SelectionRange.Anchor
                    // only the anchor of the handle being dragged is updated
                    if (state.isStartHandle()) {
                        moved = SelectionMapper.updateAnchor(state, state.startInfo(), start)
                        end = previous
                        // For a start-handle drag, previous becomes the old start, so the move
                        // check compares the new start with the old start.
                        previous = start
                        start = moved
                    } else {
                        end = SelectionMapper.updateAnchor(state, state.endInfo(), previous)
                        moved = end
                    }
                    // If the dragged anchor did not move, the previous selection is returned
                    // unchanged.
                    if (moved != previous) {
                        // Crossing is taken from the state, or computed from offsets when the
                        // state is collapsed; for example, start 8 and end 3 count as crossed.
                        val crossed = state.crossStatus() == SelectionDirection.CROSSED ||
                                (state.crossStatus() == SelectionDirection.COLLAPSED && start.offset > end.offset)
                        selection = SelectionMapper.adjustCollapsed(SelectionRange(start, end, crossed), state)
                    }
                }
                selection
            }
        }
    }
}
