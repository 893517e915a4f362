/*
 * Mutable state whose value lives in a chain of records keyed by snapshot id. Reads take the
 * record that Snapshots.readable picks. A write first asks the policy whether the value changed,
 * then assigns a writable record under Snapshots.lock and reports the write afterwards. merge
 * keeps a concurrent change only when the two sides are equivalent.
 */
package a_plugin

open class SnapshotMutableState<T>(
    value: T,
    override val policy: SnapshotMutationPolicy<T>
) : StateObjectImpl(), PolicyMutableState<T> {
    override var firstStateRecord: StateRecord =
        Snapshots.currentSnapshot().let { snapshot ->
            MutableStateRecord(snapshot.id, value).apply {
                // Outside the global snapshot, a second record with id 1 and the same value is
                // chained, so snapshots other than the creating one also find the initial value.
                if (snapshot !is GlobalSnapshot) {
                    next = MutableStateRecord(1L, value)
                }
            }
        }

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = (Snapshots.readable(firstStateRecord, this) as MutableStateRecord<T>).value
        set(value) {
            val current = Snapshots.currentRecord(firstStateRecord) as MutableStateRecord<T>
            // An equivalent value returns here, so no record is written and nothing is notified.
            if (!policy.equivalent(current.value, value)) {
                val record = firstStateRecord
                val snapshot = synchronized(Snapshots.lock) {
                    val writeSnapshot = Snapshots.currentSnapshot()
                    (Snapshots.writable(record, this, writeSnapshot, current) as MutableStateRecord<T>).value = value
                    writeSnapshot
                }
                // Notification happens after the lock is released, for the snapshot captured
                // inside it.
                Snapshots.notifyWrite(snapshot, this)
            }
        }

    override fun replaceFirstStateRecord(value: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        firstStateRecord = value as MutableStateRecord<T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun merge(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
        val previousRecord = previous as MutableStateRecord<T>
        val currentRecord = current as MutableStateRecord<T>
        val appliedRecord = applied as MutableStateRecord<T>
        // Example with an equality policy: current 2 and applied 2 keep current, while current 2
        // and applied 3 return null, which rejects the merge.
        return if (policy.equivalent(currentRecord.value, appliedRecord.value)) {
            current
        } else {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        "MutableState(value=${(Snapshots.currentRecord(firstStateRecord) as MutableStateRecord<T>).value})@${hashCode()}"

    class MutableStateRecord<T>(
        snapshotId: Long,
        var value: T
    ) : StateRecord(snapshotId) {
        @Suppress("UNCHECKED_CAST")
        override fun assign(value: StateRecord) {
            this.value = (value as MutableStateRecord<T>).value
        }

        override fun create(): MutableStateRecord<T> =
            MutableStateRecord(Snapshots.currentSnapshot().id, value)

        // The copy takes the given snapshotId
        override fun create(snapshotId: Long): MutableStateRecord<T> =
            MutableStateRecord(snapshotId, value)
    }
}
