/*
 * Holds the FeatureToggleRepository passed to its constructor.
 */
package a_plugin

class FeatureToggleHolder5(val featureToggleRepository: FeatureToggleRepository)
