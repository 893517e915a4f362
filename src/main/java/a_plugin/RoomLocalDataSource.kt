/*
 * A local data source over a Room database handle with an item cache. Lookups by id run blocking
 * on the database.
 */
package a_plugin

import androidx.room.util.performBlocking

class RoomLocalDataSource(
    @JvmField val __db: RoomDatabaseHandle,
) : LocalDataSource {

    @JvmField
    val cache = ItemCache(0)

    fun findAllById(id: String): List<*> =
        performBlocking(__db, true, false, IdQueryLambda(id, 12)) as List<*>

    companion object
}
