/*
 * Holds the feature toggle repository it is given and declares no members of its own.
 */
package a_plugin

class IsRmiFeatureToggleEnabledUseCase(val featureToggleRepository: FeatureToggleRepository)
