package a_plugin

/**
 * Passes params and then mvpPresenterParams on to RecipePresenter.
 */
class RecipeScalingPresenter(
        private val loadRecipeScalingUrlUseCase: LoadRecipeScalingUrlUseCase,
        private val mvpPresenterParams: MvpPresenterParams,
        private val params: WebViewPresenterParams
) : RecipePresenter(
        params,
        mvpPresenterParams
)
