/*
 * Serializable planned recipe entry in which only recipeType has no default and so must be
 * present.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class PlannedRecipeEntryDto(
    val recipeId: String? = null,
    val title: String? = null,
    val totalTime: String? = null,
    val assets: ImageAsset? = null,
    val mealTime: MealTime2 = MealTime2.NONE,
    val recipeType: RecipeType,
)
