/*
 * Upgrades schema 20 to 21 by adding a NOT NULL BLOB column to WorkSpec, with a default so
 * existing rows stay valid.
 */
package a_plugin

class WorkSpecMigration20To21 : SchemaMigration(20, 21) {

    override fun migrate(connection: SqlConnection) {
        connection.executeSql("ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''")
    }
}
