package a_plugin

/** Whether a recipe's device-agnostic steps are shown: the toggle the recipe details presenter reads through the repository FeatureToggleHolder4 holds. */
typealias IsDeviceAgnosticRecipeStepsEnabledUseCase = FeatureToggleHolder4
