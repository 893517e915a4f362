/*
 * Opens or creates the SQLite database at the given path and wraps it in an
 * AndroidSqliteConnection.
 */
package a_plugin

import android.database.sqlite.SQLiteDatabase

public class SqliteDatabaseFactory : DatabaseFactory {
    override fun openDatabase(fileName: String): SqliteConnection = AndroidSqliteConnection(
        SQLiteDatabase.openOrCreateDatabase(fileName, null),
    )
}
