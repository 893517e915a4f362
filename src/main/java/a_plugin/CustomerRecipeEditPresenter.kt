package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers

class CustomerRecipeEditPresenter constructor(
    view: RecipeEditView,
    loadCustomerRecipeEditUrlUseCase: ResolveUrlUseCase,
    mvpPresenterParams: MvpPresenterParams,
) : UploadViewModel(view, mvpPresenterParams) {

    /**
     * The view and the use case are kept only here. The params object is also passed to
     * UploadViewModel.
     */
    val presenterView: RecipeEditView = view
    val loadRecipeEditUrlUseCase: ResolveUrlUseCase = loadCustomerRecipeEditUrlUseCase
    val presenterMvpParams: MvpPresenterParams = mvpPresenterParams

    /**
     * Starts false for every new presenter.
     */
    var imageUploadPending = false

    /** Loads the created recipe's edit page (its "customer-recipes:edit-page" link), or shows the error its link resolution failed with. */
    fun loadRecipeEditUrl(recipeId: String) {
        disposables.add(
            loadRecipeEditUrlUseCase.resolve("customer-recipes:edit-page", mapOf("recipeId" to recipeId))
                .applySchedulers()
                .doFinally { imageUploadPending = false }
                .subscribe({ loadUrl(it) }, {
                    AppLogger.error("load customer recipe edit url failed", throwable = it)
                    showError((it as? ClientErrorException)?.errorType ?: ErrorCode.DEFAULT)
                })
        )
    }

    /** The page shown is loaded again (the screen came back). */
    fun refreshPage() {
        currentUrl?.let { loadUrl(it) }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
