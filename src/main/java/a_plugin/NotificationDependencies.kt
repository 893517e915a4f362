/*
 * Holds an ApiConfig and a FeatureToggleRepository together in one object.
 */
package a_plugin

class NotificationDependencies(
    val notificationRepository: ApiConfig,
    val featureToggleRepository: FeatureToggleRepository,
)
