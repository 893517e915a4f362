/*
 * Fetches bookmarks from the repository with false and narrows them with a RecipeIdMatcher for the
 * given id. The result is wrapped together with FallbackValueFunction.
 */
package a_plugin

internal class RecipeLoader(
    val repository: RecipeRepository
) : a_plugin.RecipeSource {

    fun fetchRecipe(recipeId: String): ovb {
        val bookmarks = repository.fetchBookmarks(false).i().g(RecipeIdMatcher(recipeId, 0))
        return ovb(bookmarks, FallbackValueFunction(21), null)
    }
}
