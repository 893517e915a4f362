/*
 * A base class for database open callbacks tied to a schema version. Subclasses must supply the
 * create and upgrade steps, opening does nothing by default, and downgrading throws.
 */
package a_plugin

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import java.io.File

public abstract class SqliteOpenCallback(public val version: Int) {

    public abstract fun onCreate(database: SupportDatabase)
    public abstract fun onUpgrade(database: SupportDatabase, oldVersion: Int, newVersion: Int)
    public open fun onOpen(database: SupportDatabase) {}

    public open fun onDowngrade(database: SupportDatabase, oldVersion: Int, newVersion: Int) {
        throw SQLiteException("Can't downgrade database from version $oldVersion to $newVersion")
    }

    public companion object {

        @JvmStatic
        public fun deleteDatabase(context: String) {
            // In-memory databases and blank paths have no file, so nothing is deleted for them,
            // and any failure while deleting is ignored.
            if (!context.equals(":memory:", ignoreCase = true)) {
                if (context.trim { it <= ' ' }.isEmpty()) {
                    return
                }
                try {
                    SQLiteDatabase.deleteDatabase(File(context))
                } catch (e: Exception) {
                    // Ignore.
                }
            }
        }
    }
}
