package a_plugin

import android.database.SQLException
import kotlin.concurrent.withLock

/**
 * Reads the invalidated tables of [tracker] inside an immediate transaction.
 *
 * The returned function yields an empty set when the connection is already in a
 * transaction or a database error occurs.
 */
fun refreshInvalidatedTables(
    tracker: InvalidationTrackerDelegate,
): suspend (SuspendScopeRunner) -> Set<Int> = { runner ->
    if (runner.test()) {
        // Inside an existing transaction nothing is read, so this call reports no invalidated
        // tables.
        emptySet()
    } else {
        try {
            runner.execute(TransactionMode.IMMEDIATE) { event: ObserverEvent ->
                tracker.readInvalidatedTables(event)
            }
        } catch (e: SQLException) {
            // A database error is reported as no invalidated tables.
            emptySet()
        }
    }
}

/**
 * Applies the pending observer changes of [tracker] inside an immediate transaction,
 * unless the connection is already in a transaction or no table changed its state.
 */
fun syncTableOperations(
    tracker: InvalidationTrackerDelegate,
): suspend (SuspendScopeRunner) -> Unit = { runner ->
    if (!runner.test()) {
        val states = tracker.tableStates
        val tableIds = states.tableIds
        // The dirty flag and observedStates are changed under the lock, so two syncs cannot claim
        // the same change.
        val operations: Array<TableOperation>? = states.lock.withLock {
            if (!states.dirty) {
                null
            } else {
                // The flag is cleared first, so a change made after unlocking sets it again for
                // the next sync.
                states.dirty = false
                var changed = false
                // A table is observed while its count is positive.
                val result = Array(tableIds.size) { index ->
                    val observed = tableIds[index] > 0L
                    if (observed != states.observedStates[index]) {
                        states.observedStates[index] = observed
                        changed = true
                        if (observed) TableOperation.ADD else TableOperation.REMOVE
                    } else {
                        TableOperation.NO_OP
                    }
                }
                // If every entry is NO_OP, no transaction is started.
                if (changed) result else null
            }
        }
        if (operations != null) {
            // The operations are applied after the lock is released.
            runner.execute(TransactionMode.IMMEDIATE, TableOperationsApplier(operations, tracker, runner, null))
        }
    }
}
