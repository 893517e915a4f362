package a_plugin

/**
 * Whose recipe a planned recipe is; stored by name in MyWeekEnhancedRecipeDb.recipeType.
 */
enum class RecipeType {
    GARRORIO,
    CUSTOMER,
}
