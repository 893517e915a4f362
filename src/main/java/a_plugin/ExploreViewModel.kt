package a_plugin

class ExploreViewModel(
    private val loadExploreUrlUseCase: ProductRepositoryHolder,
    private val loadDefaultTabExploreUseCase: FeatureToggleHolder8,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
) : RecipePresenter(params, mvpPresenterParams) {
    private val disposables3 = CompositeDisposable()

    /**
     * Used when the presenter needs a default message.
     */
    override fun getDefaultMessage(): String {
        return "explore"
    }

    override fun onUnbind() {
        super.onUnbind()
        // clear() keeps the container reusable, so a later bind can add new subscriptions.
        disposables3.clear()
    }
}
