package a_plugin

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.myrecipes.data.models.CollectionDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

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

// MyRecipesPresenter holds these and calls none of them (the collection menu that would is another version's).
class DeleteCollectionUseCase
class DeleteRecipeFromCollectionsUseCase
class RemoveSavedCollectionUseCase
class IsCollectionSharingEnabledUseCase
class LoadCollectionSharingUriUseCase
class MyRecipesFeatureToggleUseCase
