/*
 * Moves the schema from version 7 to 8 by indexing workspec's period_start_time; IF NOT EXISTS
 * lets it run again without error.
 */
package a_plugin

object PeriodStartIndexMigration : SchemaMigration(7, 8) {
    override fun migrate(db: SqlDatabase) {
        db.execSQL(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """
        )
    }
}
