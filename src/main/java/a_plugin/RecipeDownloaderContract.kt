package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.evromex.android.myrecipes.data.models.PagingResponse
import com.evromex.android.myrecipes.data.page
import com.evromex.android.myrecipes.data.transformToDomain
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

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
 * With forced the server's, the organize home document's "organize:api-custom-list" read page by page, take the stored
 * ones' place first (as the merged CustomListMapper 3 and 2 fetch and store them); the stored ones are answered either way.
 */
class MyRecipesRepositoryContract(private val realmProvider: RealmProvider, private val requestClient: RequestClient) {

    private val response = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build().adapter(MyRecipeResponseDto::class.java)

    fun loadMyRecipes(forced: Boolean): Flowable<List<CollectionRecipe>> {
        val stored = realmProvider.realm().map { realm ->
            realm.where(CollectionDb::class.java).equalTo("listType", CollectionListType.CUSTOM.name).findAll()
                .map { CollectionDbMapper2(RecipeDbMapper()).map(it) }
        }
        if (!forced) return stored.toFlowable()
        return loadPage(0).page(::loadPage)
            .map { pages -> pages.map { it as MyRecipeResponseDto } }
            .transformToDomain({ it.customLists.orEmpty() }, CollectionMapper2(RecipeDtoMapper()))
            .flatMap { collections -> realmProvider.realm().map { realm -> realm.executeTransaction { transaction ->
                transaction.where(CollectionDb::class.java).equalTo("listType", CollectionListType.CUSTOM.name).findAll().deleteAllFromRealm()
                collections.forEach { transaction.insertOrUpdate(CollectionDbMapper(RecipeToDbMapper()).toCollectionDb(it)) }
            } } }
            .flatMapPublisher { stored.toFlowable() }
    }

    private fun loadPage(page: Int): Single<PagingResponse> = Single.fromCallable {
        response.fromJson(requestClient.send(requestClient.url("organize:api-custom-list", mapOf("page" to "$page"))))!!
    }
}
