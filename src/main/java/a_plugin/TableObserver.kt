/*
 * Forwards table invalidations to the tracker's remote service under its client id, unless the
 * tracker is closed; a RemoteException is ignored.
 */
package a_plugin

import android.os.RemoteException

internal class TableObserver(private val tracker: InvalidationTracker, tables: Array<out String>) : TableInvalidationTracker.Observer(tables) {
    override fun onInvalidated(tables: Set<String>) {
        if (tracker.closed.get()) return
        try {
            tracker.service?.broadcast(tracker.clientId, tables.toTypedArray())
        } catch (ignored: RemoteException) {
        }
    }
}
