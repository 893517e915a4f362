package a_plugin

/**
 * Presenter for the web view contract, built on BasePresenter with both params.
 */
internal class SearchUrlPresenter(
    private val loadSearchUrlUseCase: LoadSearchUrlUseCase,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter<WebViewContract.View, WebViewContract.Router>(params, mvpPresenterParams)
