/*
 * Deletes database files when SQLite reports corruption. onCorruption passes the listener and the
 * raw database to the helper's wrapDatabase, then works on the wrapped object's underlying
 * database. If that database is already closed, only its own file is removed. If it is open, its
 * attached-database list is read, the wrapper is closed, and every listed file is then deleted.
 */
package a_plugin

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import java.io.IOException

class CorruptionHandler(
    callback: SqliteOpenCallback,
    val listener: DatabaseOpenHelper.DatabaseRef,
) : DatabaseErrorHandler {
    override fun onCorruption(database: SQLiteDatabase) {
        val wrappedDb = DatabaseOpenHelper.Helper.wrapDatabase(listener, database)
        wrappedDb.toString()
        val sqliteDb = wrappedDb.database
        // A closed database can no longer be asked for its attached files, so only its own path is
        // deleted, and a null path deletes nothing.
        if (!sqliteDb.isOpen) {
            val path = sqliteDb.path
            if (path != null) {
                SqliteOpenCallback.deleteDatabaseFile(path)
                return
            }
            return
        }
        var iterable: List<Pair<String, String>>? = null
        try {
            try {
                // The list has to be read before closing, because a closed database cannot be
                // queried; a SQLiteException leaves it null.
                iterable = sqliteDb.attachedDbs
            } catch (e: SQLiteException) {
            }
            try {
                wrappedDb.close()
            } catch (e: IOException) {
            }
        } finally {
            // Running in finally makes the deletions happen even if closing throws something other
            // than IOException. Each pair's second element is a file path, and the list includes
            // the main database.
            if (iterable != null) {
                for (pair in iterable) {
                    val second = pair.second
                    SqliteOpenCallback.deleteDatabaseFile(second)
                }
            } else {
                // Without the list, only the main file is removed.
                val path2 = sqliteDb.path
                if (path2 != null) {
                    SqliteOpenCallback.deleteDatabaseFile(path2)
                }
            }
        }
    }
}
