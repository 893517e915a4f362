/*
 * Migrates the database from version 23 to 24 by adding a nullable INTEGER column to WorkSpec, so
 * existing rows hold NULL.
 */
package a_plugin

class WorkSpecBackoffMigration : Migration(23, 24) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL(
      "ALTER TABLE `WorkSpec` ADD COLUMN `backoff_on_system_interruptions` INTEGER DEFAULT " +
        "NULL"
    )
  }
}
