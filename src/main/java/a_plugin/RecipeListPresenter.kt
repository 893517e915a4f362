/*
 * Presenter for a recipe list screen: it hands the view and params to BasePresenter and forwards
 * every AnalyticsTracker3 call to onRecipeActionImpl by delegation.
 */
package a_plugin

class RecipeListPresenter(
    val view: RecipeListArgs,
    val loadRecipesInformationUseCase: LoadRecipesInformationUseCase,
    val mapper: ImageMapper,
    val mvpPresenterParams: MvpPresenterParams,
    val onRecipeActionImpl: AnalyticsTracker3
) : BasePresenter(mvpPresenterParams, view), AnalyticsTracker3 by onRecipeActionImpl {

    companion object {
        /**
         * Index 0 is the default.
         */
        const val defaultIndex = 0
    }
}
