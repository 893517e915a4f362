/*
 * Plain holder that exposes the injected feature toggle repository.
 */
package a_plugin

class FeatureToggleHolder constructor(
    val featureToggleRepository: FeatureToggleRepository
)
