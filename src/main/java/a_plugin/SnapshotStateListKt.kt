/*
 * Helpers for a snapshot-backed list held in StateListRecord objects. mutate reads the current
 * record's frozen list and size under lock and applies the mutator to a builder. It then commits
 * the new list through compareAndSetRecord, retrying when the recorded size no longer matches.
 */
package a_plugin

val lock = Any()

fun checkIndex(
    index: Int,
    size: Int
) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
    }
}

/**
 * Commits newList only if record.size still equals the size seen when the list was read; otherwise
 * it returns false so the caller retries.
 */
fun compareAndSetRecord(
    record: StateListRecord,
    size: Int,
    newList: FrozenList<Any?>,
    modification: Boolean
): Boolean = synchronized(lock) {
    val currentSize = record.size
    if (currentSize == size) {
        record.list = newList
        if (modification) record.modCount++
        record.size = currentSize + 1
        true
    } else {
        false
    }
}

fun FlowStack<*>.readableRecord(): StateListRecord {
    val r = firstRecord as StateListRecord
    return SnapshotSupport.readable(r, this) as StateListRecord
}

fun FlowStack<*>.recordSize() = (SnapshotSupport.current(firstRecord as StateListRecord) as StateListRecord).modCount

inline fun FlowStack<*>.mutate(
    mutator: MutableList<Any?>.() -> Boolean
): Boolean {
    retry@ while (true) {
        var recordedSize: Int
        var oldList: FrozenList<Any?>
        synchronized(lock) {
            val r = firstRecord as StateListRecord
            val current = SnapshotSupport.current(r) as StateListRecord
            recordedSize = current.size
            oldList = current.list!!
        }
        val builder = oldList.builder()
        val result = builder.mutator()
        val newList = builder.build()
        // An unchanged list skips the write and the notification, and the mutator's result is
        // returned directly.
        if (newList != oldList) {
            val r = firstRecord as StateListRecord
            var snapshot: SnapshotHandle
            var updated: Boolean
            synchronized(SnapshotSupport.lock) {
                snapshot = SnapshotSupport.currentSnapshot()
                updated = compareAndSetRecord(
                    SnapshotSupport.writableRecord(r, this, snapshot) as StateListRecord,
                    recordedSize,
                    newList,
                    true
                )
            }
            // Write notification happens even when the commit failed, before the retry.
            SnapshotSupport.notifyWrite(snapshot, this)
            if (!updated) continue@retry
        }
        return result
    }
}
