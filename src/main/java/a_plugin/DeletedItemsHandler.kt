/*
 * Casts each accepted value to a list of strings and hands it to the worker to cancel those
 * notifications.
 */
package a_plugin

import com.evromex.android.presentation.notification.sync.NotificationCenterSyncWorker

class DeletedItemsHandler(
    private val kind: Int,
    private val worker: NotificationCenterSyncWorker,
) : ThrowingConsumer {

    override fun accept(item: Any) {
        val deletedItems = item as List<String>
        worker.cancelDeletedNotifications(deletedItems)
    }
}
