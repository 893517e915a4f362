package a_plugin

/**
 * Keeps the given repository unchanged and exposes it as featureToggles.
 */
class FeatureToggleStore(featureToggleRepository: FeatureToggleRepository){
    val featureToggles = featureToggleRepository
}
