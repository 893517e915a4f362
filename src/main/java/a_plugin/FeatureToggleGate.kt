package a_plugin

/** Holds the feature toggles for the home's My week check (ModuleFactory3 28). */
class FeatureToggleGate(val featureToggleRepository: FeatureToggleRepository)
