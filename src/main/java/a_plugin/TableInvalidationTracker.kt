/*
 * Wraps an InvalidationTrackerDelegate built from the database, the shadow and view table maps,
 * the table names and the database's trackerConfig. Initializers run top to bottom, so the
 * delegate and the TrackerCallback objects exist before the last init block installs the kind-2
 * callback as its invalidationCallback. syncTriggers hands the kind-0 and kind-1 callbacks to the
 * delegate.
 */
package a_plugin

import android.content.Intent
import java.util.concurrent.locks.ReentrantLock

open class TableInvalidationTracker(
    val database: RoomDatabase,
    val shadowTablesMap: Map<String, String>,
    val viewTables: Map<String, Set<String>>,
    vararg val tableNames: String
) {

    var openHelper: DatabaseOpenHelper? = null

    var serviceIntent: Intent? = null

    var processObserverInfo: ProcessObserverInfo? = null

    // The delegate reports invalidated tables through a bound reference to notifyInvalidatedObservers
    val tracker: InvalidationTrackerDelegate = InvalidationTrackerDelegate(
        database, shadowTablesMap, viewTables, tableNames, database.trackerConfig,
        FunctionReferenceAdapter(
            1, this, TableInvalidationTracker::class.java, "notifyInvalidatedObservers",
            "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 7
        )
    )

    /**
     * LinkedHashMap keeps observers in insertion order.
     */
    val observerMap = LinkedHashMap<Any?, Any?>()

    val lock = ReentrantLock()

    val refreshRunnable = TrackerCallback(this, 0)

    val closeRunnable = TrackerCallback(this, 1)

    init {
        ObserverContainer(database)
    }

    val syncLock = Any()

    init {
        tracker.invalidationCallback = TrackerCallback(this, 2)
    }

    /**
     * Older entry point that passes empty shadow and view maps.
     */
    @Deprecated("No longer called by generated implementation")
    @Suppress("unused")
    constructor(database: RoomDatabase, vararg tableNames: String) : this(
        database, emptyMap(), emptyMap(), *tableNames
    )

    fun syncTriggers() {
        tracker.syncTriggers(refreshRunnable, closeRunnable)
    }

    @Suppress("unused")
    suspend fun awaitRefresh() {
        // Returns without refreshing when the database is closed or in a transaction; otherwise
        // the delegate refreshes.
        if (!database.isOpenInternal || database.isInTransaction) {
            return
        }
        tracker.refresh()
    }

    companion object

    /**
     * tables is exposed as a plain Java field through JvmField.
     */
    abstract class Observer(@JvmField val tables: Array<out String>) {
        abstract fun onInvalidated(tables: Set<String>)
    }
}
