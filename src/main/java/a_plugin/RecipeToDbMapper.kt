/*
 * Builds a RecipeDb from just a Recipe's id, title, image URL and total time.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.RecipeDb

class RecipeToDbMapper : RecipeMapper {
    override fun map(recipe: Recipe): RecipeDb {
        return RecipeDb(
            recipe.recipeId,
            recipe.recipeTitle,
            recipe.imageUrl,
            recipe.totalTime
        )
    }
}
