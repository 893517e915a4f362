/*
 * SQLite open callback that does nothing on create or upgrade; on open it sets the database
 * version to version2, but only when version2 is below 1.
 */
package a_plugin

class VersionedSqliteCallback(
    @JvmField val version2: Int, version: Int,
) : SqliteOpenCallback(version) {
    override fun onCreate(db: SupportDatabase) {}
    override fun onUpgrade(db: SupportDatabase, oldVersion: Int, newVersion: Int) {}
    override fun onOpen(db: SupportDatabase) = run {
        val b = version2
        if (b < 1) {
            db.database.setVersion(b)
        }
    }
}
