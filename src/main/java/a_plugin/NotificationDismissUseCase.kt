package a_plugin

import io.reactivex.rxjava3.core.Completable

class NotificationDismissUseCase(val repository: DeviceSettings) {

    fun dismissNotifications(notificationIds: List<*>): Completable {
        // Only completion or error is signalled.
        return repository.dismiss(notificationIds.map { it as String })
    }
}
