package a_plugin

/**
 * Keeps the undo history of text edits, bounded by the total length of the stored texts.
 *
 * A pushed state is expected to differ from the head, either in text or in selection.
 */
class UndoManagerTwo(val maxUndoSize: Int = 100000) {

    class HistoryNode(var previous: HistoryNode? = null, var snapshot: TextSelection2)

    private var undoHead: HistoryNode? = null
    private var redoHead: HistoryNode? = null
    private var undoCount = 0

    private var savedState: Long? = null

    private var isEditState = false

    fun pushText(editState: TextSelection2) {
        isEditState = false

        // Pushing a state equal to the head does nothing.
        if (editState != undoHead?.snapshot) {
            // a different text becomes a new history entry; the same text only moved the selection
            if (editState.text.v != undoHead?.snapshot?.text?.v) {
                undoHead = HistoryNode(undoHead, editState)
                // When text changes, we cannot redo anything
                redoHead = null
                // Size counts characters of every pushed text: pushing "abc" adds 3.
                undoCount += editState.text.v.length

                if (undoCount > maxUndoSize) {
                    var ptr = undoHead
                    // A history with a single entry is never pruned, even above the limit.
                    if (ptr?.previous == null) return
                    // Stops at the second-oldest node, so cutting its link drops only the oldest
                    // entry.
                    while (ptr?.previous?.previous != null) {
                        ptr = ptr?.previous
                    }
                    ptr?.previous = null // prunes the oldest entry
                }
            } else {
                // replace the head state without adding an undo step
                undoHead?.snapshot = editState
            }
        }
    }
}
