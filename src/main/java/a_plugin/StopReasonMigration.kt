/*
 * Migration from 18 to 19 that adds a non-null stop_reason integer column to WorkSpec, with
 * existing rows set to -256.
 */
package a_plugin

internal class StopReasonMigration : Migration(18, 19) {
    override fun migrate(connection: SqliteConnection) {
        connection.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256")
    }
}
