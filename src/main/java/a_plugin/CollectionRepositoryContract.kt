package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.CollectionDto
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.evromex.android.myrecipes.data.models.PagingResponse
import com.evromex.android.myrecipes.data.page
import com.evromex.android.myrecipes.data.transformToDomain
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * The saved (managed) collections, stored in the app's Realm (declared nowhere; written from its callers, the my
 * recipes sync workers and the tab's refresh). With networkChannel the server's "organize:api-managed-list" take the
 * stored ones' place first (as CollectionRepository, another version, refreshes them).
 */
class CollectionRepositoryContract(private val requestClient: RequestClient, private val realmProvider: RealmProvider) {

    fun listCollections(networkChannel: Boolean): Flowable<List<CollectionRecipe>> =
        realmProvider.organizeLists(requestClient, CollectionListType.MANAGED, "organize:api-managed-list", networkChannel) { it.managedLists.orEmpty() }

    fun getSavedCollections(forced: Boolean): Flowable<List<CollectionRecipe>> = listCollections(forced)
}

private val organizeResponse = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build().adapter(MyRecipeResponseDto::class.java)

/** One page of an organize list (bookmarks, custom or managed lists), read from its URL. */
fun RequestClient.organizePage(url: String): Single<PagingResponse> = Single.fromCallable { organizeResponse.fromJson(send(url))!! }

/**
 * The stored collections of [listType]; with [fetch] the server's, the organize home document's [link] read page by page,
 * take the stored ones' place first; the stored ones are answered either way.
 */
fun RealmProvider.organizeLists(
    requestClient: RequestClient,
    listType: CollectionListType,
    link: String,
    fetch: Boolean,
    lists: (MyRecipeResponseDto) -> List<CollectionDto>,
): Flowable<List<CollectionRecipe>> {
    val stored = realm().map { realm ->
        realm.where(CollectionDb::class.java).equalTo("listType", listType.name).findAll()
            .map { CollectionDbMapper2(RecipeDbMapper()).map(it) }
    }
    if (!fetch) return stored.toFlowable()
    val loadPage = { page: Int -> requestClient.organizePage(requestClient.url(link, mapOf("page" to "$page"))) }
    return loadPage(0).page(loadPage)
        .map { pages -> pages.map { it as MyRecipeResponseDto } }
        .transformToDomain(lists, CollectionMapper2(RecipeDtoMapper()))
        .flatMap { collections -> realm().map { realm -> realm.executeTransaction { transaction ->
            transaction.where(CollectionDb::class.java).equalTo("listType", listType.name).findAll().deleteAllFromRealm()
            collections.forEach { transaction.insertOrUpdate(CollectionDbMapper(RecipeToDbMapper()).toCollectionDb(it)) }
        } } }
        .flatMapPublisher { stored.toFlowable() }
}
