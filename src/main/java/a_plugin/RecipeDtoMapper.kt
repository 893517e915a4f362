/*
 * Maps a RecipeDto to a Recipe, replacing each missing field with an empty string. Ingredient
 * groups start empty, and the recipe is never marked as a customer recipe.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.RecipeDto

class RecipeDtoMapper : Mapper<RecipeDto, Recipe> {
    override fun map(dataModel: RecipeDto): Recipe {
        return Recipe(
            recipeId = dataModel.id ?: "",
            recipeTitle = dataModel.title ?: "",
            imageUrl = dataModel.assets?.images?.landscape ?: "",
            recipeIngredientGroups = emptyList(),
            isCustomerRecipe = false,
            totalTime = dataModel.totalTime ?: "",
        )
    }
}
