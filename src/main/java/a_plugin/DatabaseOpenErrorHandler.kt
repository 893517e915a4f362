/*
 * Rethrows any database-open failure as an IllegalStateException that names the database and keeps
 * the cause.
 */
package a_plugin

class DatabaseOpenErrorHandler(val databaseName: String) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        throw IllegalStateException("Unable to open database '$databaseName'. Was a proper path / name used in Room's database builder?", error)
    }
}
