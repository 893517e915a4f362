package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * Sync job that creates the local notifications; errors are ignored.
 */
internal class LocalNotificationsProvider2(
    private val createLocalNotificationsUseCase: CreateLocalNotificationsUseCase
) : SyncCallbacks {
    override fun run(): Completable {
        // onErrorComplete swallows failures, so this job never fails the sync.
        return createLocalNotificationsUseCase.createLocalNotifications(EmptyParams)
            .q(c6b.a)
            .i(LoggingConsumer.CREATE_NOTIFICATIONS)
            .onErrorComplete()
    }
}
