/*
 * Implements SessionInfoDao, built from a RoomDatabaseHandle, with an empty companion.
 */
package a_plugin

class DaoImpl(__db: RoomDatabaseHandle) : SessionInfoDao {

    companion object
}
