package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Whether a recipe is in the bookmarks collection stored on the device. Without a stored bookmarks
 * collection no recipe is bookmarked.
 */
class CheckRecipeBookmarkUseCase(private val realmProvider: RealmProvider) {

    fun isBookmarked(recipeId: String): Single<Boolean> = realmProvider.realm().map { realm ->
        CollectionRepository2.findBookmarkCollection(realm)?.recipeList?.any { it.id == recipeId } ?: false
    }
}
