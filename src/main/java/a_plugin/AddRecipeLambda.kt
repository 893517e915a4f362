package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Adds the recipe of an action to the shopping list kept in Realm, under the action's title. Its
 * ingredients come with the sync; a recipe with a source is a customer recipe.
 */
class AddRecipeLambda(
    private val recipeSource: String?,
    private val repository: RecipeSyncRepository,
    private val recipeId: String,
) : Function<RecipeActionDetailInfo, Completable> {
    override fun apply(details: RecipeActionDetailInfo): Completable =
        repository.dbDataSource.addRecipe(
            Recipe(
                recipeId = recipeId,
                recipeTitle = details.recipeTitle.orEmpty(),
                imageUrl = null,
                recipeIngredientGroups = emptyList(),
                isCustomerRecipe = recipeSource != null,
            )
        )
}
