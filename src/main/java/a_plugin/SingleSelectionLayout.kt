/*
 * Holds a selection that starts and ends inside one selectable. The same info object answers every
 * start, end, current and first query, and no middle selectables are visited. Crossing comes from
 * the order of the two slots, and info settles the case where they are equal. createSubSelections
 * returns a map with one entry that corrects the range's crossed flag.
 */
package a_plugin

/**
 * Selection layout for a selection that lies within a single selectable.
 */
class SingleSelectionLayout(
    @JvmField val isStartHandle: Boolean,
    @JvmField val startPosition: Int,
    @JvmField val endPosition: Int,
    @JvmField val prevInfo: SelectionRange?,
    @JvmField val info: TextSelectionParams
) : SelectionState2 {

    /**
     * A single selectable is involved, so the size is 1.
     */
    override fun size(): Int = 1

    /**
     * With equal slots the order is undecided here, so the selectable's own raw cross status is
     * used.
     */
    override fun crossStatus(): SelectionDirection {
        val start = startPosition
        val end = endPosition
        return when {
            start < end -> SelectionDirection.NOT_CROSSED
            start > end -> SelectionDirection.CROSSED
            else -> info.rawCrossStatus()
        }
    }

    override fun startSlot(): Int = startPosition
    override fun endSlot(): Int = endPosition

    override fun toString(): String {
        return "SingleSelectionLayout(isStartHandle=$isStartHandle, crossed=${crossStatus()}, info=\n\t$info)"
    }

    companion object

    override fun firstInfo(): TextSelectionParams {
        return info
    }

    /**
     * Returns true when there is no previous selection, or when other is null or another kind of
     * layout. Otherwise it returns true if the slots, the dragged handle, the selectable id or
     * either offset differ.
     */
    override fun shouldRecomputeSelection(other: SelectionState2?): Boolean {
        if (prevInfo == null || other == null || other !is SingleSelectionLayout) {
            return true
        }
        return when {
            startPosition != other.startPosition -> true
            endPosition != other.endPosition -> true
            isStartHandle != other.isStartHandle -> true
            info.selectableId != other.info.selectableId -> true
            info.startOffset != other.info.startOffset -> true
            info.endOffset != other.info.endOffset -> true
            else -> false
        }
    }

    /**
     * Example: a range not marked crossed with start offset 8 and end 3 is copied as crossed. A
     * crossed range with start 3 and end 3 is copied as not crossed. The map holds that range
     * alone, keyed by this selectable's id.
     */
    override fun createSubSelections(selection: SelectionRange): LongMap<SelectionRange> {
        val crossed = selection.handlesCrossed
        val end = selection.end
        val start = selection.start
        // make the crossed flag agree with the actual order of the two anchors
        val adjusted = if ((!crossed && start.offset > end.offset) || (crossed && start.offset <= end.offset)) {
            selection.copy(handlesCrossed = !crossed)
        } else {
            selection
        }
        val selectableId = info.selectableId
        val subSelections = LongMap<SelectionRange>()
        subSelections.set(selectableId, adjusted)
        return subSelections
    }

    override fun endInfo(): TextSelectionParams {
        return info
    }

    override fun startInfo(): TextSelectionParams {
        return info
    }

    override fun currentInfo(): TextSelectionParams {
        return info
    }

    /**
     * With a single selectable there are no middle entries, so the callback is never called.
     */
    override fun forEachMiddleInfo(function: (TextSelectionParams?) -> Any?) {}

    override fun previousSelection(): SelectionRange? {
        return prevInfo
    }

    override fun draggingStartHandle(): Boolean {
        return isStartHandle
    }

}
