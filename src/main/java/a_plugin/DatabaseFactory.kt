/*
 * A connection factory that, on each open call, wraps the helper's writable database in a
 * SqlStatementFactory.
 */
package a_plugin

class DatabaseFactory(val openHelper: DatabaseOpenHelper) : SqlConnectionFactory {
    override fun open(fileName: String): SqliteConnection {
        return SqlStatementFactory(openHelper.writableDatabase)
    }
}
