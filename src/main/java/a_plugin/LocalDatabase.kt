package a_plugin

/**
 * Holds the Room handle passed in and defines no queries of its own.
 */
class LocalDatabase(
    private val __db: RoomDatabaseHandle,
) : LocalDatabaseContract {
    init {
        // The insert adapter is created but not kept
        WorkProgressInsertAdapter()
    }

    companion object {}
}
