/*
 * Holds a feature toggle repository as one read-only property.
 */
package a_plugin

class FeatureToggleHolder3(
    val featureToggleRepository: FeatureToggleRepository
)
