package a_plugin

import io.reactivex.rxjava3.core.Single

/** Whether the recipe is in the user's bookmarks. */
class RecipeSource(private val checkRecipeBookmarkUseCase: CheckRecipeBookmarkUseCase) {
    operator fun invoke(recipeId: String): Single<Boolean> = checkRecipeBookmarkUseCase.isBookmarked(recipeId)
}
