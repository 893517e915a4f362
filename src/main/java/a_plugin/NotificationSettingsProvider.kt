package a_plugin

class NotificationSettingsProvider(
    val notificationCenterRepository: NotificationCenterRepository,
    val notificationRepository: NotificationRepository,
    val featureToggleRepository: FeatureToggleRepository2
) {

    fun observeCampaignNotificationSettings(): CombinedObservable {
        // The cast requires FeatureToggleRepositoryImpl. The toggle is read once as a Single, then
        // mapped to settings.
        return (featureToggleRepository as FeatureToggleRepositoryImpl)
            .isEnabled("featureToggleCampaignNotificationSettings")
            .asSingle()
            .flatMap(CampaignSettingsFunction(this, 15))
    }
}
