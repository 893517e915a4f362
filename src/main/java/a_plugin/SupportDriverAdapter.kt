package a_plugin

/**
 * Runs database work on a connection to the writable database of the support driver's
 * open helper; closing closes that open helper.
 */
public class SupportDriverAdapter(
    val supportDriver: DatabaseFactory,
) : DatabaseDriver {
    override suspend fun <T> withConnection(
        inclusive: Boolean,
        bodyWithReturn: suspend (SupportSQLiteTransactionElement) -> T,
    ): T {
        // The file name is resolved but not used further.
        val fileName = supportDriver.openHelper.databaseName ?: ":memory:"
        // Reading writableDatabase may open or create the database file on first access.
        val writableDatabase = supportDriver.openHelper.writableDatabase
        val transaction = SupportSQLiteTransaction(writableDatabase)
        // Each call wraps the writable database in a new transaction object.
        return bodyWithReturn(SupportSQLiteTransactionElement(transaction))
    }

    override fun close() {
        this.supportDriver.openHelper.close()
    }
}
