package a_plugin

class NotificationDismissUseCase(val repository: DeviceSettings) {

    fun dismissNotifications(notificationIds: List<*>): Completable {
        val notificationRepository = repository as NotificationRepositoryImpl
        val dataSource = notificationRepository.dataSource as NotificationCenterRepositoryImpl
        // The transaction's result is discarded, so the Completable only signals completion or
        // error.
        return ProxyHelper.ignoreElement((dataSource.realmProvider as RealmWorkerStore).openRealmSingle().map(RealmTransactionFunction3(notificationIds)), "ignoreElement(...)")
    }
}
