/*
 * Drives a recipe collection screen by combining a collection, the downloaded recipe ids and the
 * download-enabled flag into one UI model for the view. Removing a recipe or failing a download
 * update reloads through refresh, which reuses the same loading path with no list type and no
 * topic. Toggling offline download first marks the collection, then for a checked toggle
 * broadcasts a download trigger. Each subscription joins the inherited disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingViewFlowable
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.extensions.applySchedulersFlowable
import a_plugin.CollectionListType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.text.isBlank

class MyRecipesPresenter(
    private val view: CollectionView,
    private val mapper: CollectionUiMapper,
    private val loadCollectionUseCase: LoadCollectionUseCase,
    private val loadDownloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    private val deleteCollectionUseCase: DeleteCollectionUseCase,
    private val deleteRecipeFromCollectionsUseCase: DeleteRecipeFromCollectionsUseCase,
    private val markCollectionForOfflineAvailabilityUseCase: MarkCollectionForOfflineAvailabilityUseCase,
    private val removeSavedCollectionUseCase: RemoveSavedCollectionUseCase,
    private val isRecipeDownloadEnabledUseCase: IsRecipeDownloadEnabledUseCase,
    private val isCollectionSharingEnabledUseCase: IsCollectionSharingEnabledUseCase,
    private val loadCollectionSharingUriUseCase: LoadCollectionSharingUriUseCase,
    private val myRecipesFeatureToggleUseCase: MyRecipesFeatureToggleUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    onRecipeActionImpl: AnalyticsTracker3,
) : RecipeActionPresenter(view, onRecipeActionImpl, mvpPresenterParams) {

    /**
     * Template key with a %s placeholder, returned as this presenter's default message.
     */
    override fun getDefaultMessage(): String = "myrecipes_%s"

    override fun showFormattedMessage(formatArgument: String, templateParam: String?) {
        // Empty format arguments are dropped, so no message appears for them; any non-empty one
        // goes to the parent.
        if (formatArgument.isNotEmpty()) {
            super.showFormattedMessage(formatArgument, templateParam)
        }
    }

    fun loadCollectionRecipes(collectionId: String, type: CollectionListType?, fromTopic: Boolean) {
        // From a topic the inherited listener shows loading; otherwise a LoadingIndicator forwards
        // the loading state to the view's own indicator.
        val loadingView = if (fromTopic) listener else LoadingIndicator { view.updateLoadingView(it) }
        // combineLatest emits once all three sources have emitted and again whenever any emits, so
        // a new downloaded-id list re-renders with the latest collection.
        Flowable.combineLatest(
            loadCollectionUseCase.fetchCollection(collectionId, type?.name, fromTopic).map { it },
            loadDownloadedRecipeIdsUseCase(),
            isRecipeDownloadEnabledUseCase().toFlowable(),
            ::Triple,
        )
            .applySchedulersFlowable()
            .applyLoadingViewFlowable(loadingView)
            .subscribeBy(
                onNext = { (collection, downloadedRecipeIds, isRecipeDownloadEnabled) ->
                    if (isRecipeDownloadEnabled) {
                        view.showCollection(
                            mapper.mapToUiModel(CollectionDomainModelWrapper(collection, downloadedRecipeIds, isRecipeDownloadEnabled)),
                        )
                    } else {
                        view.showCollection(
                            mapper.mapToUiModel(CollectionDomainModelWrapper(collection, downloadedRecipeIds, isRecipeDownloadEnabled)),
                        )
                    }
                },
                onError = {
                    showLoadError(it, false)
                },
            ).addTo(disposables)
    }

    /** Takes the recipe out of the custom collection, on the server and on the device, and shows the collection again. */
    fun removeRecipe(collectionId: String, recipeId: String) {
        // The collection reloads only after the delete completes; on failure the shown list stays
        // and the error is displayed.
        deleteRecipeFromCollectionsUseCase(collectionId, recipeId)
            .applySchedulers()
            .subscribeBy(onError = { showLoadError(it, false) }, onComplete = { refresh(collectionId) })
            .addTo(disposables)
    }

    /** Loads the collection again (the screen's swipe). */
    fun refresh(collectionId: String) = loadCollectionRecipes(collectionId, null, false)

    fun updateCollectionDownload(collectionId: String, listType: CollectionListType, isChecked: Boolean) {
        // Analytics are logged only when download is switched on; switching off logs nothing.
        mvpPresenterParams.run {
            if (isChecked) {
                // Analytics event for the list type, by its position in the enum
                val event = when (listType.ordinal) {
                    // Example: the enum entry with ordinal 0 logs download_usercollection, so
                    // reordering the enum changes which event is sent.
                    0 -> "download_usercollection"
                    1 -> "download_cookidoocollection"
                    2 -> "download_bookmarks"
                    else -> ""
                }
                // Ordinals past 2 map to an empty name and skip logging.
                if (!event.isBlank()) {
                    firebaseTracker.logEvent(event)
                }
            }
        }

        // andThen subscribes to the second Completable only after marking completes, so a failed
        // mark skips it.
        markCollectionForOfflineAvailabilityUseCase(collectionId, isChecked)
            .andThen(
                if (isChecked) {
                    mvpPresenterParams.rxBroadcast.send(
                        "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD",
                        DetailId(collectionId),
                    )
                } else {
                    // Unchecking needs no trigger, so an empty completion lets the chain finish at
                    // once.
                    Completable.complete()
                },
            )
            .applySchedulers()
            .subscribeBy(
                onError = {
                    AppLogger.error(it.toString())
                    view.showSelectModeEnabled(false)
                    showLoadError(it, false)
                    refresh(collectionId)
                },
                onComplete = {
                    view.showSelectModeEnabled(false)
                    if (isChecked) {
                        // A checked toggle confirms the download request; select mode is turned
                        // off on success and on error.
                        view.showRequestDownloadMessage()
                    } else {
                        view.showRemoveDownloadMessage()
                    }
                },
            ).addTo(disposables)
    }
}
