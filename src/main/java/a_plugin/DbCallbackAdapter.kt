/*
 * Forwards the database onCreate callback to the wrapped LambdaAdapter.
 */
package a_plugin

@Suppress("DEPRECATION")
class DbCallbackAdapter(private val callback: LambdaAdapter) : RoomDatabaseHandle.Callback() {
    override fun onCreate(db: Database) = callback.invoke(db)
}
