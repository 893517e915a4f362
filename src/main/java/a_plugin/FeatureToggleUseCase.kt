/*
 * Holds the FeatureToggleRepository it is constructed with and adds no behaviour.
 */
package a_plugin

class FeatureToggleUseCase(val featureToggleRepository: FeatureToggleRepository)
