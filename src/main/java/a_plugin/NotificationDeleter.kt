/*
 * Maps a notification center item to a Completable that deletes it from the local database. The
 * data source, local store and database provider are reached through casts from the use case's
 * provider.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

class NotificationDeleter(val logTag: CreateLocalNotificationsUseCase.Trigger, val center: CreateLocalNotificationsUseCase):
    Function<Any, Any> {
    override fun apply(p1: Any?): Any? {
        val event = p1 as NotificationCenterItem
        // An item without an id maps to an empty Completable, so nothing is logged or deleted for
        // it.
        if (event.id != null) {
            CreateLocalNotificationsUseCase.log(logTag, "Deleting notification center item: $event of type ${event.type}")
            val provider = center.notificationCenterProvider
            val dataSource = provider.dataSource as NotificationCenterDataSource
            val localStore = dataSource.localStore as NotificationCenterLocalStore
            val databaseProvider = localStore.databaseProvider as DatabaseProvider
            // Runs the delete on the database and drops the resulting value, keeping only
            // completion or error. A success log action runs once the delete completes.
            return RxOutlines.ignoreElement(
                databaseProvider.database().map(DeleteItemOperation(event)),
                "ignoreElement(...)",
            ).doOnComplete(LogAction(1, logTag, event))
        }

        return CompletableEmpty.instance
    }
}
