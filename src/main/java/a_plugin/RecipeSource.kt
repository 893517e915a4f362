package a_plugin

import io.reactivex.rxjava3.core.Single

/** Whether the recipe is among the user's bookmarks on the server, where the bookmark action (BookmarkActionHandler) keeps them. */
class RecipeSource(private val bookmarkRepository: BookmarkRepository) {
    fun fetchRecipe(recipeId: String): Single<Boolean> = bookmarkRepository.loadBookmarks(false).firstOrError().map { recipeId in it }
}
