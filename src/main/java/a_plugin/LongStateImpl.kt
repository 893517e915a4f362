/*
 * Holds a Long in snapshot-aware state: values live in a LongStateRecord chain headed by
 * stateRecord, reads pick the record visible to the current snapshot, and writes go through an
 * overwritable record under the snapshot lock before the write is announced. Conflicting
 * concurrent writes merge only when both sides hold the same value.
 */
package a_plugin

open class LongStateImpl(
    value: Long
) : FlagHolder(), MutableLongState, MutableState<Long> {

    @JvmField
    var stateRecord: LongStateRecord

    /**
     * Each record tags a value with the snapshot id it belongs to; assign copies the value from
     * another record, and create clones it under a given or the current snapshot id.
     */
    class LongStateRecord(snapshotId: Long, var value: Long) : StateRecord(snapshotId) {

        override fun assign(value: StateRecord) {
            this.value = (value as LongStateRecord).value
        }

        override fun create(): StateRecord = create(Snapshots.currentSnapshot().snapshotId)

        override fun create(snapshotId: Long): StateRecord {
            return LongStateRecord(snapshotId, value)
        }
    }

    final override val policy: SnapshotMutationPolicy<Long>
        get() {
            androidx.compose.runtime.a.o()
            return EqualityPolicies.structural
        }

    final override fun getFirstStateRecord(): StateRecord = stateRecord

    final override fun prependStateRecord(value: StateRecord) {
        this.stateRecord = value as LongStateRecord
    }

    final override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // With 5 and 5, current is kept; with 5 and 6, null reports a conflict the snapshot system
        // cannot resolve.
        if ((current as LongStateRecord).value == (applied as LongStateRecord).value) {
            return current
        } else {
            return null
        }
    }

    init {
        val snapshot = Snapshots.currentSnapshot()
        // The first record belongs to whichever snapshot is active during construction.
        val current = LongStateRecord(snapshot.snapshotId, value)
        // Records created outside the global snapshot also get a record for snapshot id 1
        if (snapshot !is GlobalSnapshot) {
            current.next = LongStateRecord(1, value)
        }
        stateRecord = current
    }

    fun setValue(value: Long) {
        val current = Snapshots.current(stateRecord) as LongStateRecord
        // An equal value skips the write, so no record is copied and no write notification fires.
        if (current.value != value) {
            val record = stateRecord
            val snapshot: Snapshot
            // Reading the snapshot and obtaining the writable record happen together under the
            // lock, so another thread cannot change the record chain between them.
            synchronized(Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot()
                (Snapshots.overwritableRecord(record, this, snapshot, current) as LongStateRecord).value = value
            }

            // Notification runs after the lock is released and tells the snapshot that this state
            // was written.
            Snapshots.notifyWrite(snapshot, this)
        }
    }

    final override fun toString(): String {
        // Shows the value visible in the current snapshot followed by the identity hash.
        return "MutableLongState(value=${(Snapshots.current(stateRecord) as LongStateRecord).value})@${
            hashCode()
        }"
    }
}
