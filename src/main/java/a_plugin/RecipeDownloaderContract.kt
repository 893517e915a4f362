package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Downloads recipes for offline use (declared nowhere; written from its caller, MyRecipesDownloadSyncWorker): each
 * recipe is loaded from the server as the recipe detail loads it (RecipeImageRepository) and stored in the app's Realm
 * as a RecipeDetailsDb row (its id, title, header image, language and locale), where DownloadedRecipeIdsUseCase finds
 * it. A recipe that fails to load is skipped, as the merged download step (BackgroundTask 3) suppresses each error;
 * the ids stored are answered.
 */
class RecipeDownloaderContract(private val recipeDetails: RecipeImageRepository, private val realmProvider: RealmProvider) {

    fun downloadRecipes(recipeIds: List<String>): Single<List<String>> = Flowable.fromIterable(recipeIds)
        .concatMapMaybe { id -> recipeDetails(id).firstOrError().flatMap(::store).toMaybe().onErrorComplete() }
        .toList()

    private fun store(details: RecipeDetails): Single<String> = realmProvider.realm().map { realm ->
        realm.executeTransaction {
            it.insertOrUpdate(RecipeDetailsDb(id = details.id, title = details.title, headerImageUrl = details.headerImageUrl,
                language = details.language, locale = details.locale))
        }
        details.id
    }
}

/**
 * The collections the user made (custom lists) stored in the app's Realm (declared nowhere; written from its callers).
 * With forced the server's "organize:api-custom-list" take the stored ones' place first (as the merged CustomListMapper 3
 * and 2 fetch and store them).
 */
class MyRecipesRepositoryContract(private val realmProvider: RealmProvider, private val requestClient: RequestClient) {

    fun loadMyRecipes(forced: Boolean): Flowable<List<CollectionRecipe>> =
        realmProvider.organizeLists(requestClient, CollectionListType.CUSTOM, "organize:api-custom-list", forced) { it.customLists.orEmpty() }
}
