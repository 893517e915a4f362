/*
 * Converts a RecipeDb into a Recipe, copying id, title, image and total time, with no ingredient
 * groups and isCustomerRecipe false.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.RecipeDb

class RecipeDbMapper : RecipeDbToRecipeMapper, Mapper<Any?, Any?> {
    /**
     * Any input that is not a RecipeDb, null included, fails the cast.
     */
    override fun map(input: Any?): Any? = toRecipe(input as RecipeDb)

    override fun toRecipe(dataModel: RecipeDb) =
        Recipe(
            recipeId = dataModel.id,
            recipeTitle = dataModel.title,
            imageUrl = dataModel.image,
            recipeIngredientGroups = emptyList(),
            isCustomerRecipe = false,
            totalTime = dataModel.totalTime,
        )
}
