package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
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
 * recipes sync workers and the tab's refresh). With networkChannel the server's, the organize home document's
 * "organize:api-managed-list" read page by page, take the stored ones' place first (as CollectionRepository, another
 * version, refreshes them); the stored ones are answered either way.
 */
class CollectionRepositoryContract(private val requestClient: RequestClient, private val realmProvider: RealmProvider) {

    private val response = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build().adapter(MyRecipeResponseDto::class.java)

    fun listCollections(networkChannel: Boolean): Flowable<List<CollectionRecipe>> {
        val stored = realmProvider.realm().map { realm ->
            realm.where(CollectionDb::class.java).equalTo("listType", CollectionListType.MANAGED.name).findAll()
                .map { CollectionDbMapper2(RecipeDbMapper()).map(it) }
        }
        if (!networkChannel) return stored.toFlowable()
        return loadPage(0).page(::loadPage)
            .map { pages -> pages.map { it as MyRecipeResponseDto } }
            .transformToDomain({ it.managedLists.orEmpty() }, CollectionMapper2(RecipeDtoMapper()))
            .flatMap { collections -> realmProvider.realm().map { realm -> realm.executeTransaction { transaction ->
                transaction.where(CollectionDb::class.java).equalTo("listType", CollectionListType.MANAGED.name).findAll().deleteAllFromRealm()
                collections.forEach { transaction.insertOrUpdate(CollectionDbMapper(RecipeToDbMapper()).toCollectionDb(it)) }
            } } }
            .flatMapPublisher { stored.toFlowable() }
    }

    fun getSavedCollections(forced: Boolean): Flowable<List<CollectionRecipe>> = listCollections(forced)

    private fun loadPage(page: Int): Single<PagingResponse> = Single.fromCallable {
        response.fromJson(requestClient.send(requestClient.url("organize:api-managed-list", mapOf("page" to "$page"))))!!
    }
}
