/*
 * Holds a feature toggle repository and declares no behaviour of its own.
 */
package a_plugin

class IsRecipeVariantsEnabledUseCase(val featureToggleRepository: FeatureToggleRepository) {
}
