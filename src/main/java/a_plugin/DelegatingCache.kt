/*
 * Implements a child snapshot tied to a parent, delegate. It calls delegate.nestedActivated() when
 * constructed and nestedDeactivated() at most once afterwards, on close or on a successful write.
 * Under the global lock, write() applies the child's modified records to the parent. It then folds
 * the child's id, previous ids and pinned handles into the parent's bookkeeping before marking the
 * child applied. If the parent is already applied or disposed, write returns a Failure and changes
 * nothing.
 */
package a_plugin

import kotlin.Unit

// Nested writable snapshot; applying it merges its state into the parent snapshot.
class DelegatingCache(
    snapshotId: Long,
    invalid: SnapshotIds,
    readObserver: Function1<Any?, Unit>?,
    writeObserver: Function1<Any?, Unit>?,
    delegate: WritableSnapshot
) : WritableSnapshot(snapshotId, invalid, readObserver, writeObserver) {

    /**
     * Guards the single nestedDeactivated call: close() followed by a successful write(), or the
     * reverse, deactivates the parent only once.
     */
    var flushed: Boolean = false
    val delegate: WritableSnapshot

    init {
        this.delegate = delegate
        this.delegate.nestedActivated()
    }

    override fun close() {
        if (this.disposed) return
        super.close()
        if (!this.flushed) {
            this.flushed = true
            this.delegate.nestedDeactivated()
        }
    }

    override fun write(): ThrowingAction {
        val parent = this.delegate
        if (!parent.applied && !parent.disposed) {
            val changes = this.modified
            val snapshotId = this.snapshotId
            // Merges are computed before the lock is taken, and only when there are changes;
            // applyLocked then checks them against the parent's current id and invalid set.
            val merges = if (changes != null) SnapshotGlobals.optimisticMerges(parent.currentId(), this, parent.invalidIds()) else null
            val lock = SnapshotGlobals.lock
            synchronized(lock) {
                SnapshotGlobals.validateOpen(this)
                if (changes != null && changes.size != 0) {
                    val result = applyLocked(parent.currentId(), changes, merges, parent.invalidIds())
                    // A non-success result returns here with the lock released; applied stays
                    // false and the parent is not deactivated.
                    if (result != SuccessResult.INSTANCE) {
                        return result
                    }
                    val parentChanges = parent.modifiedSet()
                    if (parentChanges != null) {
                        parentChanges.addAll(changes)
                    } else {
                        parent.replaceModified(changes)
                        this.modified = null
                    }
                } else {
                    closeAndRelease()
                }
                if (parent.currentId() < snapshotId) {
                    parent.advance()
                }
                parent.updateInvalidIds(parent.invalidIds().set(snapshotId).or(this.previousIds))
                parent.recordPrevious(snapshotId)
                val handle = this.pinningHandle
                // The pin handle moves to the parent: the child's field is reset to -1, and only a
                // non-negative handle is added to parent.previousPinned.
                this.pinningHandle = -1
                if (handle >= 0) {
                    parent.previousPinned = parent.previousPinned + handle
                }
                val previousIds = this.previousIds
                // This re-enters the monitor already held by the outer block; JVM monitors are
                // reentrant, so this does not deadlock.
                synchronized(lock) {
                    parent.previousIds = parent.previousIds.union(previousIds)
                }
                val pinned = this.previousPinned
                if (pinned.size != 0) {
                    val parentPinned = parent.previousPinned
                    parent.previousPinned = if (parentPinned.size != 0) parentPinned + pinned else pinned
                }
            }
            this.applied = true
            if (!this.flushed) {
                this.flushed = true
                this.delegate.nestedDeactivated()
            }
            return SuccessResult.INSTANCE
        }
        return ThrowingAction.Failure(this)
    }
}
