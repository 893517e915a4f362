package a_plugin

import androidx.room.util.performSuspending

/**
 * Runs [computation] on the database for every received set of table names and emits its result to [upstream].
 */
class SetFlowCollector<R>(
    val upstream: EmissionCollector<R>,
    val database: RoomDatabaseHandle,
    val inTransaction: Boolean,
    val computation: (Any?) -> R
) : EmissionCollector<Set<String>?> {

    override suspend fun emit(value: Set<String>?) {
        // The table names are ignored, so every emission reruns the computation, in a transaction
        // when inTransaction is set.
        val transaction = performSuspending(database, true, inTransaction, computation)
        upstream.emit(transaction)
    }
}
