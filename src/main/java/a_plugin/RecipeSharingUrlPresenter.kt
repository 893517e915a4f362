package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers

/**
 * Passes the screen and presenter params to UploadViewModel, adding only the sharing URL use
 * case: the created recipes' "customer-recipes:mobile-share-recipe" link of the recipe.
 */
class RecipeSharingUrlPresenter(
    val loadCreatedRecipeSharingUrlUseCase: ResolveUrlUseCase,
    mvpPresenterParams: MvpPresenterParams,
    view: ImageUploadView,
) : UploadViewModel(view, mvpPresenterParams) {

    /** Loads the recipe's sharing page, or shows the error its link resolution failed with. */
    fun loadSharingUrl(recipeId: String) {
        disposables.add(
            loadCreatedRecipeSharingUrlUseCase.resolve("customer-recipes:mobile-share-recipe", mapOf("recipeId" to recipeId))
                .applySchedulers()
                .subscribe({ loadUrl(it) }, {
                    AppLogger.error("load created recipe sharing url failed", throwable = it)
                    showError((it as? ClientErrorException)?.errorType ?: ErrorCode.DEFAULT)
                })
        )
    }
}
