/*
 * Upgrades the schema from version 17 to 18 by adding two non-null integer columns to WorkSpec:
 * next_schedule_time_override, defaulting to Long.MAX_VALUE, and its generation, defaulting to 0.
 */
package a_plugin

class WorkSpecMigration17To18 : Migration(17, 18) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807")
        connection.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0")
    }
}
