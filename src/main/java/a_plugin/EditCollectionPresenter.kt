/*
 * Loads the screen's collection data by combining three streams: the created collections, the
 * downloaded recipe IDs and the first value of the recipe-download toggle. The combined stream
 * gets schedulers applied, is bound to the view and runs a callback when it is subscribed to. Its
 * subscription is added to the presenter's disposables. onBind starts this load only while
 * initialLoadDone is false.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.RxExtensionsKt
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDoOnLifecycle

open class EditCollectionPresenter(
    view: EditCollectionScreen,
    val loadCreatedCollectionsUseCase: LoadCreatedCollectionsUseCase,
    val downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    val isRecipeDownloadEnabledUseCase: IsRecipeDownloadEnabledUseCase,
    val mapper: MyRecipesMapper,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter<EditCollectionScreen>(mvpPresenterParams, view) {

    val screen: EditCollectionScreen = view
    var initialLoadDone = false

    final override fun onBind() {
        super.onBind()

        if (!initialLoadDone) {
            loadCollections(false)
        }
    }

    fun loadCollections(boolean: Boolean) {
        // A repository error becomes an empty list, so a failed collections load still gives
        // combineLatest a value instead of ending the stream.
        val createdCollectionsObservable =
            (loadCreatedCollectionsUseCase.repository as MyRecipesRepository).getCreatedCollections(boolean)
                .onErrorReturnItem(emptyList())

        val downloadIdsSourceObservable = (downloadedRecipeIdsUseCase as DownloadedRecipeIdsUseCaseImpl).execute()
        val firstRecipeDownloadEnabled =
            ((isRecipeDownloadEnabledUseCase.featureToggleRepository as FeatureToggleRepository).toggleSource as FeatureToggleSource)
                .observeToggle("featureToggleEnableRecipeDownload")
                .first(false)
        val recipeDownloadEnabledObservable = (firstRecipeDownloadEnabled as SingleOperator).toFlowable()

        // combineLatest emits only after all three sources have produced a value, and then again
        // whenever any of them emits.
        val combined = CombinedObservable.combineLatest(
            createdCollectionsObservable,
            downloadIdsSourceObservable,
            recipeDownloadEnabledObservable,
            LoadDataResultCombiner.INSTANCE
        )
        val bound = RxExtensionsKt.bindToView(RxExtensionsKt.applySchedulers(combined), this.screen)
        // The WidgetRefreshCallback runs on subscription; the request and cancel hooks are no-ops.
        val withLoading = FlowableDoOnLifecycle(
            bound,
            WidgetRefreshCallback(this, 3),
            RxFunctions.EMPTY_LONG_CONSUMER,
            RxFunctions.EMPTY_ACTION,
        )
        val subscription = io.reactivex.rxjava3.kotlin.b.i(
            withLoading,
            CollectionsLoadCallback(this, 0),
            CollectionsLoadCallback(this, 1),
        )
        disposables.add(subscription)
    }

    /**
     * Groups the created collections, the downloaded recipe IDs and the download toggle into one
     * value.
     */
    data class LoadDataResult(
        val collection: List<CollectionRecipe>,
        val downloadedRecipeIds: List<String>,
        val recipeDownloadEnabled: Boolean,
    )
}
