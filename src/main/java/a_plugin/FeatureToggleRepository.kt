package a_plugin

/**
 * The feature toggle repository is the app's remote config: toggles by app version and user role
 * ([RemoteConfigRepository2] in the app); [FeatureToggleStore] answers whether one is on.
 */
typealias FeatureToggleRepository = RemoteConfigRepository
