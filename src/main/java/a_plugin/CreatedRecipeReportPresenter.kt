package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers

/**
 * The report page of a created recipe: loads the created recipes' "customer-recipes:mobile-report-recipe" link
 * of the recipe into the screen, or shows the error its resolution failed with.
 */
class CreatedRecipeReportPresenter(
    private val resolveUrlUseCase: ResolveUrlUseCase,
    mvpPresenterParams: MvpPresenterParams,
    view: WebViewHost,
) : RecipePresenter(view, mvpPresenterParams) {

    fun loadById(recipeId: String) {
        disposables.add(
            resolveUrlUseCase.resolve("customer-recipes:mobile-report-recipe", mapOf("recipeId" to recipeId))
                .applySchedulers()
                .subscribe({ loadUrl(it) }, {
                    AppLogger.error("load customer recipe report url failed", throwable = it)
                    showError((it as? ClientErrorException)?.errorType ?: ErrorCode.DEFAULT)
                })
        )
    }
}
