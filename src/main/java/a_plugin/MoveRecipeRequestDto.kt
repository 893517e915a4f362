/*
 * Serializable request to move a recipe of a given source from one day key and meal time to
 * another.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
public data class MoveRecipeRequestDto(
    public val recipeId: String,
    public val recipeSource: RecipeType,
    public val sourceDayKey: String,
    public val sourceMealTime: MealTime2,
    public val targetDayKey: String,
    public val targetMealTime: MealTime2,
)
