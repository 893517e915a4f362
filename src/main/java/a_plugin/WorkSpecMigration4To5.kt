/*
 * Database migration from version 4 to 5 that adds two non-null integer columns to workspec;
 * existing rows receive the default of -1.
 */
package a_plugin

class WorkSpecMigration4To5(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
        db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
    }

    companion object {
        @JvmField
        val INSTANCE = WorkSpecMigration4To5(4, 5)
    }
    
}
