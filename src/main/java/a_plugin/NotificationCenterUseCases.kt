/*
 * Groups the notification-center save use case, feature toggles and item mapper as one dependency.
 */
package a_plugin

class NotificationCenterUseCases(
    val saveNotificationCenterItemUseCase: NotificationCenterUseCase,
    val featureToggleRepository: FeatureToggleRepository,
    val mapper: NotificationCenterItemMapper
)
