package a_plugin

/**
 * The meal a planned recipe is set for; stored by name in MyWeekEnhancedRecipeDb.mealContainer.
 * NONE is a recipe planned without a meal time.
 */
enum class MealTime2 {
    NONE,
    BREAKFAST,
    LUNCH,
    DINNER,
}
