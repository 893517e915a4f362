package a_plugin

/**
 * Bundles the notification and feature toggle repositories for one injection point.
 */
class NotificationDependencies(
    val notificationRepository: NotificationRepository,
    val featureToggleRepository: FeatureToggleRepository,
)
