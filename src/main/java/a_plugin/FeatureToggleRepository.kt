package a_plugin

/**
 * The feature toggle repository is the app's remote config: toggles by app version and user role
 * ([RemoteConfigRepository2] in the app); [FeatureToggleStore] answers whether one is on.
 */
typealias FeatureToggleRepository = RemoteConfigRepository

/** Whether the toggle [name] is on (FeatureToggleStore's answer). */
fun FeatureToggleRepository.isFeatureEnabled(name: String) = FeatureToggleStore(this).isFeatureEnabled(name)
