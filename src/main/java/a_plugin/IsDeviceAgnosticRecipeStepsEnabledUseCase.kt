package a_plugin

/** Whether a recipe's device-agnostic steps are shown, for the recipe details presenter (which calls none of its members yet). */
class IsDeviceAgnosticRecipeStepsEnabledUseCase
