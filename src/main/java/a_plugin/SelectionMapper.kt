/*
 * Builds `SelectionRange` anchors from a `SelectionState` and text layouts, deciding for each edge
 * whether it lands on a raw index or a word boundary. `toSelection` builds both ends through
 * `findOffsetEdge`. `adjustEdge` reworks only the active edge, comparing it with the previous
 * edge, its line end and the current anchor's timestamp. `normalizeSelection` takes a range and,
 * when it is collapsed inside a single non-empty focus layout, moves one end to a word boundary,
 * using `withOffset` to rebuild that anchor.
 */
package a_plugin

internal object SelectionMapper {

    /**
     * Both ends share one crossed flag, taken from the state's direction, and the same flag is
     * stored in the returned range.
     */
    fun toSelection(
        state: SelectionState,
        layoutResult: TimestampProvider
    ): SelectionRange {
        val crossed = state.direction == SelectionDirection.CROSSED
        return SelectionRange(
            start = findOffsetEdge(state.startLayout, crossed, true, state.startOffset, layoutResult),
            end = findOffsetEdge(state.endLayout, crossed, false, state.endOffset, layoutResult),
            crossed = crossed
        )
    }

    fun adjustEdge(
        state: SelectionState,
        layout: TextLayoutInfo,
        current: SelectionRange.Anchor
    ): SelectionRange.Anchor {
        // Only the edge being moved is reworked; the other edge is read just to pass to word
        // snapping.
        val edgeIndex = if (state.isStartActive()) layout.startEdge else layout.endEdge
        val currentOffset = if (state.isStartActive()) state.startOffset else state.endOffset
        val previousEdge = layout.previousEdge

        // An offset that does not match this layout yields the plain edge index with no snapping.
        if (currentOffset != layout.offset) {
            return layout.anchorAt(edgeIndex)
        }

        // The line end and the snapped anchor are lazy, so early-return paths never compute them;
        // NONE mode adds no locking.
        val eol by lazy(LazyThreadSafetyMode.NONE) { layout.state.paragraphs.getLineEnd(edgeIndex) }

        val otherEdgeIndex = if (state.isStartActive()) layout.endEdge else layout.startEdge
        val snappedAnchor by lazy(LazyThreadSafetyMode.NONE) {
            layout.snapToWordBoundary(
                eol,
                edgeIndex,
                otherEdgeIndex,
                state.isStartActive(),
                state.direction == SelectionDirection.CROSSED
            )
        }

        // An anchor from another layout cannot be compared with this layout's previous edge, so it
        // is snapped directly.
        if (layout.timestamp != current.timestamp) return snappedAnchor
        // An edge that has not moved keeps the current anchor unchanged.
        if (edgeIndex == previousEdge) return current
        val previousLine = layout.state.paragraphs.getLineEnd(previousEdge)
        // Moving onto a different line than the previous edge snaps to a word boundary.
        if (eol != previousLine) return snappedAnchor

        val nearest = layout.state.getWordBoundary(current.offset)
        // When `isCrossed` is false, growing means a larger index; when it is true, growing means
        // a smaller one.
        val isCrossed = state.isStartActive() xor (layout.direction == SelectionDirection.CROSSED)
        // Moving past the previous edge keeps the raw offset unless the current anchor sits on a word boundary.
        if (previousEdge == -1 || edgeIndex != previousEdge &&
            (if (isCrossed) edgeIndex < previousEdge else edgeIndex > previousEdge)
        ) {
            if (current.offset != nearest.start && current.offset != nearest.end) {
                return layout.anchorAt(edgeIndex)
            }
            return snappedAnchor
        }
        // Moving back toward the previous edge, which shrinks the selection, never snaps.
        return layout.anchorAt(edgeIndex)
    }

    /**
     * Outside the matching layout offset the raw edge index is used. Otherwise the
     * `TimestampProvider` range for the edge supplies the anchor: its start when exactly one of
     * `crossed` and `isStart` holds, and its end otherwise. So an uncrossed start edge takes
     * `value.start` and an uncrossed end edge takes `value.end`.
     */
    private fun findOffsetEdge(
        layout: TextLayoutInfo,
        crossed: Boolean,
        isStart: Boolean,
        offset: Int,
        layoutResult: TimestampProvider
    ): SelectionRange.Anchor {
        val edge = if (isStart) layout.startEdge else layout.endEdge
        if (offset != layout.offset) return layout.anchorAt(edge)
        return layout.anchorAt(
            offset = layoutResult.getTimestamp(layout, edge)
                .let { value -> if (crossed xor isStart) value.start else value.end },
        )
    }

    /**
     * Moving an anchor also recomputes its bidi run direction at the new offset.
     */
    fun withOffset(anchor: SelectionRange.Anchor, layout: TextLayoutInfo, offset: Int) = anchor.copy(
        direction = layout.state.getBidiRunDirection(offset), offset = offset
    )

    fun normalizeSelection(selection: SelectionRange?, state: SelectionState): SelectionRange? {
        // A null selection counts as collapsed. Within one layout it is collapsed when both
        // offsets match. Across layouts it is collapsed only when it runs from offset 0 to the
        // anchor text's length and every layout visited by `state.update` has empty text.
        val collapsed = selection?.run {
            when {
                start.timestamp != end.timestamp -> {
                    val ref = if (crossed) start else end
                    val other = if (crossed) end else start
                    if (ref.offset == 0 && state.anchorLayout.state.input.annotated.text.length == other.offset) {
                        var allEmpty = true
                        state.update { layout ->
                            if (layout.state.input.annotated.text.isNotEmpty()) allEmpty = false
                        }
                        allEmpty
                    } else {
                        false
                    }
                }

                else -> start.offset == end.offset
            }
        } ?: true
        if (collapsed) {
            val focusLayout = state.focusLayout
            val input = focusLayout.state.input
            // Expansion needs at most one layout, a previous selection and non-empty focus text;
            // the non-empty check also keeps the 0 and length branches below distinct.
            if (state.size <= 1 && state.previous != null && input.annotated.text.isNotEmpty()) {
                // The focus layout's start edge picks the search direction: from 0 search
                // forward, from the end search backward.
                when (focusLayout.startEdge) {
                    0 -> {
                        val offset = WordBoundaryFinder.findNextBoundary(
                            0,
                            input.annotated.text
                        )
                        // At the text start the boundary is searched forward. A moved start marks
                        // the range crossed, while a moved end leaves it uncrossed.
                        if (state.isStartActive()) return selection!!.copy(
                            start = withOffset(
                                selection.start,
                                focusLayout,
                                offset
                            ),
                            crossed = true
                        )
                        else return selection!!.copy(
                            end = withOffset(
                                selection.end,
                                focusLayout,
                                offset
                            ),
                            crossed = false
                        )
                    }

                    input.annotated.text.length -> {
                        val offset = WordBoundaryFinder.findPreviousBoundary(
                            input.annotated.text.length,
                            input.annotated.text
                        )
                        // This mirrors the offset 0 case: searching backward, a moved start leaves
                        // the range uncrossed and a moved end marks it crossed.
                        if (state.isStartActive()) return selection!!.copy(
                            start = withOffset(
                                selection.start,
                                focusLayout,
                                offset
                            ),
                            crossed = false
                        )
                        else return selection!!.copy(
                            end = withOffset(
                                selection.end,
                                focusLayout,
                                offset
                            ),
                            crossed = true
                        )
                    }

                    else -> {
                        //Accounting for previous selection
                        val previouslyCrossed = when {
                            state.previous?.crossed == true -> true
                            else -> false
                        }

                        // If start is active and previously uncrossed, search to the previous
                        // boundary. If end is active and previously uncrossed, search to the
                        // next one. Previous crossing swaps these.
                        val newSelectionOffset = if (state.isStartActive() xor previouslyCrossed) {
                            WordBoundaryFinder.findPreviousBoundary(
                                focusLayout.startEdge,
                                input.annotated.text
                            )
                        } else {
                            WordBoundaryFinder.findNextBoundary(
                                focusLayout.startEdge,
                                input.annotated.text
                            )
                        }
                        // In mid-text the range keeps the previous crossed flag instead of
                        // deriving a new one.
                        if (state.isStartActive()) return selection!!.copy(
                            start = withOffset(
                                selection.start,
                                focusLayout,
                                newSelectionOffset
                            ),
                            crossed = previouslyCrossed
                        )
                        else return selection!!.copy(
                            end = withOffset(
                                selection.end,
                                focusLayout,
                                newSelectionOffset
                            ),
                            crossed = previouslyCrossed
                        )
                    }
                }
            }
            // A collapsed selection that fails the expansion conditions comes back unchanged, as
            // does any non-collapsed one.
            return selection
        } else {
            return selection
        }
    }
}
