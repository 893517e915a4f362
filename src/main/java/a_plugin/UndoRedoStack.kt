package a_plugin

/**
 * Stack used to implement undo and redo functionality.
 * @param undoOperations list of operations for undo functionality
 * @param redoOperations list of operations for redo functionality.
 * @param capacity capacity of undo and redo stacks
 */
class UndoRedoStack(
    undoOperations: List<Any?> = emptyList(),
    redoOperations: List<Any?> = emptyList(),
    @JvmField val capacity: Int = 100,
) {

    @JvmField
    val undoOperations: StateList

    @JvmField
    val redoOperations: StateList

    init {
        // Zero is accepted. Only a negative capacity fails.
        if (capacity < 0) {
            ArgumentChecks.fail("Capacity must be a positive integer")
        }
        val redoSize = redoOperations.size
        // Undo and redo together must fit. A capacity of 100 with 60 undo and 50 redo operations
        // fails.
        if (undoOperations.size + redoSize > capacity) {
            ArgumentChecks.fail("Initial list of undo and redo operations have a size greater than the given capacity.")
        }
        // New StateList instances receive the elements. The lists passed in are not kept.
        val undoList = StateList()
        undoList.addAll(undoOperations)
        this.undoOperations = undoList

        val redoList = StateList()
        redoList.addAll(redoOperations)
        this.redoOperations = redoList
    }

    companion object
}
