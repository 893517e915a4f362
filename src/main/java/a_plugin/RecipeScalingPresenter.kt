package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers

/**
 * Passes the screen and then mvpPresenterParams on to RecipePresenter.
 */
class RecipeScalingPresenter(
        private val loadRecipeScalingUrlUseCase: LoadRecipeScalingUrlUseCase,
        private val mvpPresenterParams: MvpPresenterParams,
        view: WebViewHost
) : RecipePresenter(
        view,
        mvpPresenterParams
) {

    /** Loads the created recipe's scaling page, or shows the error its link resolution failed with. */
    fun loadRecipeScalingUrl(recipeId: String) {
        disposables.add(
            loadRecipeScalingUrlUseCase.load(recipeId)
                .applySchedulers()
                .subscribe({ ScalingUrlResultHandler(this, 1)(it) }, { ScalingUrlResultHandler(this, 0)(it) })
        )
    }

    /** The page went on to the recipe's page (the edit regex matched): the scaling is done and the screen closes. */
    fun handleUrl(groupValues: List<String>) {
        onRegisterDone()
    }
}
