package a_plugin

import com.evromex.android.myrecipes.data.searchRecipes
import io.reactivex.rxjava3.core.Flowable

/**
 * The search of my recipes: the stored recipes of the bookmarks, the created and saved
 * collections and the recently viewed list whose titles hold the query, merged and each recipe
 * once (the saved content searches SearchResultMapper2 runs, on the app's Realm).
 */
class SearchMyRecipesUseCase(
    private val realmProvider: RealmProvider,
    private val recipeDbToRecipeMapper: RecipeDbToRecipeMapper,
) {
    fun search(query: String): Flowable<List<Recipe>> {
        val searches = SEARCHED_LISTS.map { realmProvider.searchRecipes(query, it, recipeDbToRecipeMapper) }
        return Flowable.combineLatest(searches) { results ->
            results.flatMap { @Suppress("UNCHECKED_CAST") (it as List<Recipe>) }.distinctBy { it.recipeId }
        }
    }

    companion object {
        private val SEARCHED_LISTS = listOf(
            CollectionListType.BOOKMARK,
            CollectionListType.CUSTOM,
            CollectionListType.MANAGED,
            CollectionListType.RECENTLY_VIEWED,
        )
    }
}
