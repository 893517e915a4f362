package a_plugin

class CustomerRecipeEditPresenter constructor(
    view: CustomerRecipeEditView,
    loadCustomerRecipeEditUrlUseCase: SessionRefresher,
    removeCustomerRecipeImageUseCase: NotificationRepository2,
    mvpPresenterParams: MvpPresenterParams,
    params: WebViewPresenterParams,
    onImageUploadActionImpl: MediaPlaybackCallbacks
) : UploadViewModel(onImageUploadActionImpl, params, mvpPresenterParams) {

    /**
     * The view and both use cases are kept only here. The two params objects are also passed to
     * UploadViewModel.
     */
    val presenterView: CustomerRecipeEditView = view
    val loadRecipeEditUrlUseCase: SessionRefresher = loadCustomerRecipeEditUrlUseCase
    val removeRecipeImageUseCase: NotificationRepository2 = removeCustomerRecipeImageUseCase
    val presenterMvpParams: MvpPresenterParams = mvpPresenterParams
    val presenterParams: WebViewPresenterParams = params

    /**
     * Starts false for every new presenter.
     */
    var imageUploadPending = false

    companion object {
        const val INITIAL_STATE = 0
    }
}
