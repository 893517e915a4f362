/*
 * Pairs a planned date with the recipe that a removal popup targets, exposing recipeId and date.
 */
package a_plugin

import java.time.LocalDate

data class RecipeRemovalPopup(
    val plannedRecipeDate: LocalDate,
    val recipe: DailyPlanRecipeUIState,
) {
    val recipeId: String get() = recipe.id

    val date: LocalDate get() = plannedRecipeDate
}
