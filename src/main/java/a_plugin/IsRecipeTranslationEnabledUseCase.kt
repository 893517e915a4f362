package a_plugin

/**
 * Whether recipe translation is on: the "featureToggleRecipeTranslation" feature toggle, read now
 * (the deep link resolver asks while it resolves a link).
 */
class IsRecipeTranslationEnabledUseCase(val featureToggleRepository: FeatureToggleStore) {
    fun isEnabled(): Boolean = featureToggleRepository.isFeatureEnabled("featureToggleRecipeTranslation").blockingGet()
}
