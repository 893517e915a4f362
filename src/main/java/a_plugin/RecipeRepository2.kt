/*
 * Observes a recipe: opens a Realm Single and maps it with a ChainedHandler bound to the recipe
 * id.
 */
package a_plugin

class RecipeRepository2(
    private val realmProvider: RealmProvider,
    private val recipeDetailsToDbMapper: RecipeDetailsToDbMapper,
    private val recipeDbToDetailsMapper: ModelMapper
) : RecipeLocalDataSource {
    fun observeRecipe(recipeId: String) =
        (realmProvider as DefaultRealmProvider).openRealmSingle().map(ChainedHandler(1, this, recipeId))
}
