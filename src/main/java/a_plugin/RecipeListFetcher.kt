/*
 * Loads recipes for the given ids: once the session single emits, RepositoryCall runs against the
 * repository and RecipeResultMapper maps the result.
 */
package a_plugin

class RecipeListFetcher(
    val repository: RecipeRepository
) : RecipeListSource {
    fun fetchRecipes(recipeIds: List<*>): RxSingleMap {
        // Only RecipeRepositoryImpl is accepted; any other repository throws ClassCastException
        // here.
        val recipeRepository = repository as RecipeRepositoryImpl
        val obs = recipeRepository.sessionProvider.getSession()
        val loadRecipes = RepositoryCall(12, recipeRepository, recipeIds)
        val recipeList = RxSingleFlatMap(obs, loadRecipes).map(RecipeResultMapper(recipeRepository, 3))
        return recipeList
    }
}
