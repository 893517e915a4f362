/*
 * Holds the given database handle and an EntityAdapter created with 3.
 */
package a_plugin

class EntityDao(
    __db: RoomDatabaseHandle,
) : EntityAccess {
    val database: RoomDatabaseHandle = __db
    val entityCache: EntityAdapter =
        EntityAdapter(3)

    companion object
}
