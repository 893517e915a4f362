package a_plugin

/** Holder wrapping [FeatureToggleRepository]. */
class FeatureToggleHolder4(
    val featureToggleRepository: FeatureToggleRepository
)
