/*
 * Runs suspend blocks inside a database transaction of the requested mode, and exposes statement
 * preparation both directly and through the scope handed to the block. executeTransaction begins
 * the transaction, runs the body, marks success only on normal completion and ends the transaction
 * in a finally block on every path.
 */
package a_plugin

import kotlin.use

class TransactionalDelegate(val delegate: SqlStatementFactory) : SuspendScopeRunner, SqlDriverAccess {

    override val driver: SqliteConnection get() = delegate

    override suspend fun execute(mode: DispatchMode, dispatch: suspend TransactionScope.() -> Any?) = executeTransaction(mode, dispatch)

    @Suppress("OPT_IN_USAGE")
    suspend fun executeTransaction(mode: DispatchMode, body: suspend TransactionScope.() -> Any?): Any? {

        val database = delegate.database
        database.inTransaction()

        // Ordinals 0, 1 and 2 select the read-only, non-exclusive and plain begin calls. Any other
        // ordinal throws before a transaction starts.
        when (mode.ordinal) {
            0 -> database.beginTransactionReadOnly()
            1 -> database.beginTransactionNonExclusive()
            2 -> database.beginTransaction()
            else -> throw NoWhenBranchMatchedException()
        }

        return try {
            // A TransactionRollback returns its carried value without marking success. Any other
            // exception propagates after endTransaction runs.
            body(TransactionScope()).also { database.setTransactionSuccessful() }
        } catch (e: TransactionRollback) {
            e.value
        } finally {
            database.endTransaction()
            database.inTransaction()
        }
    }

    override suspend fun test() = delegate.database.inTransaction()

    /**
     * use closes the prepared handle after block runs, even when block throws.
     */
    override suspend fun <T> fetch(sql: String, block: SqliteHandle.() -> T): T = delegate.prepare(sql).use(block)

    inner class TransactionScope : ObserverEvent, SqlDriverAccess {
        override suspend fun <T> fetch(sql: String, block: SqliteHandle.() -> T) =
            this@TransactionalDelegate.fetch(sql, block)

        override val driver: SqliteConnection get() = this@TransactionalDelegate.delegate
    }
}
