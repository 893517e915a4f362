package a_plugin

/** Whether a recipe's language can be translated, for the recipe details presenter (which calls none of its members yet). */
class IsSupportedRecipeTranslationUseCase
