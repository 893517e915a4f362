package a_plugin

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.myrecipes.data.models.CollectionDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.IOException
import kotlinx.coroutines.rx3.rxCompletable

/**
 * The collection screen (CollectionFragment) as MyRecipesPresenter shows a collection on it; declared nowhere, written
 * from the presenter's calls. The screen has no select mode and no download messages of its own (its version shows
 * none), so those show nothing unless a screen gives them.
 */
interface CollectionView : RecipeActionView {
    fun showCollection(collection: CollectionViewModel)

    fun showSelectModeEnabled(enabled: Boolean) {}

    fun showRequestDownloadMessage() {}

    fun showRemoveDownloadMessage() {}
}

/** The ids of the recipes stored on the device (their details in the app's Realm). */
class DownloadedRecipeIdsUseCase(private val realmProvider: RealmProvider) {
    operator fun invoke(): Flowable<List<String>> =
        realmProvider.realmFlowable().map { realm -> realm.where(RecipeDetailsDb::class.java).findAll().map { it.id } }
}

/** Recipe download is on where its remote toggle is and the recently viewed markets' is not (off unless set). */
class IsRecipeDownloadEnabledUseCase(private val featureToggles: FeatureToggleStore) {
    operator fun invoke(): Single<Boolean> =
        featureToggles.isFeatureEnabled("featureToggleEnableRecipeDownload")
            .zipWith(featureToggles.isFeatureEnabled("featureToggleRecentlyViewedMarkets")) { download, recentlyViewed -> download && !recentlyViewed }
}

/** Marks a stored collection for offline use, or unmarks it. */
class MarkCollectionForOfflineAvailabilityUseCase(private val realmProvider: RealmProvider) {
    operator fun invoke(collectionId: String, offlineAvailable: Boolean): Completable =
        realmProvider.realm().flatMapCompletable { realm ->
            Completable.fromAction {
                realm.executeTransaction { it.where(CollectionDb::class.java).equalTo("id", collectionId).findFirst()?.offlineAvailable = offlineAvailable }
            }
        }
}

/**
 * Takes a recipe out of a custom collection: on the server first, DELETE "<organize:api-custom-list>/<collection
 * id>/recipes/<recipe id>" (as `ScsHomeLinkMapper` 1 builds it), then, once that succeeded, out of the stored copy
 * (its mode 0).
 */
class DeleteRecipeFromCollectionsUseCase(private val requestClient: RequestClient, private val realmProvider: RealmProvider) {
    operator fun invoke(collectionId: String, recipeId: String): Completable = rxCompletable {
        val url = "${requestClient.url("organize:api-custom-list")}/$collectionId/recipes/$recipeId"
        requestClient.request(url, body = { method = HttpMethod.Delete }) { if (!response.status.isSuccess()) throw IOException("$url: HTTP ${response.status.value}") }
    }.andThen(realmProvider.realm().flatMapCompletable { realm ->
        Completable.fromAction {
            realm.executeTransaction { it.where(CollectionDb::class.java).equalTo("id", collectionId).findFirst()?.recipeList?.removeAll { recipe -> recipe.id == recipeId } }
        }
    })
}

// MyRecipesPresenter holds these and calls none of them (the collection menu that would is another version's).
class DeleteCollectionUseCase
class RemoveSavedCollectionUseCase
class IsCollectionSharingEnabledUseCase
class LoadCollectionSharingUriUseCase
class MyRecipesFeatureToggleUseCase
