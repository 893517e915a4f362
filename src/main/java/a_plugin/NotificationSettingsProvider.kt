package a_plugin

import io.reactivex.rxjava3.core.Observable

class NotificationSettingsProvider(
    val notificationCenterRepository: DeviceSettings,
    val notificationRepository: ApiConfig,
    val featureToggleRepository: FeatureToggleRepository
) {

    fun observeCampaignNotificationSettings(): Observable<List<NotificationCenterItem>> {
        // The toggle is read once as a Single, then the stored items still to notify are read. The
        // toggle dropped the other version's campaign items by their category; these items carry none.
        return FeatureToggleStore(featureToggleRepository)
            .isFeatureEnabled("featureToggleCampaignNotificationSettings")
            .flatMapObservable { notificationCenterRepository.observeItemsToNotify() }
    }
}
