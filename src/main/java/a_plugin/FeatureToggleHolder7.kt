package a_plugin

/**
 * Holds the repository only; this class defines no behaviour.
 */
class FeatureToggleHolder7(val featureToggleRepository: FeatureToggleRepository)
