/*
 * Presenter for an edit-collection screen that keeps its own add-to-collection and positive-event
 * dependencies and hands the rest to LoadCollectionsPresenter.
 */
package a_plugin

/**
 * The superclass takes the downloaded-ids use case before the created-collections loader, so the
 * arguments are passed in a different order from this constructor's.
 */
class AddRecipesToCollectionPresenter(
    val view: EditCollectionScreen,
    val addRecipesToCollectionUseCase: AddRecipesToCollectionUseCase,
    val incrementPositiveEventsCountUseCase: PositiveEventsCounter,
    val mvpPresenterParams: MvpPresenterParams,
    downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    loadCreatedCollectionsUseCase: RepositoryHolder16,
    isRecipeDownloadEnabledUseCase: RepositoryHolder41,
    mapper: MyRecipesDomainAdapter,
) : LoadCollectionsPresenter(
    view,
    loadCreatedCollectionsUseCase,
    downloadedRecipeIdsUseCase,
    isRecipeDownloadEnabledUseCase,
    mapper,
    mvpPresenterParams,
)
