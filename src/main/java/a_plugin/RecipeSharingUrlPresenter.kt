package a_plugin

/**
 * Passes the web view and presenter params to UploadViewModel, adding only the sharing URL use
 * case.
 */
class RecipeSharingUrlPresenter(
    private val loadCreatedRecipeSharingUrlUseCase: RepositoryWrapper3,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
    onImageUploadActionImpl: OnImageUploadActionImpl
) : UploadViewModel(onImageUploadActionImpl, params, mvpPresenterParams)
