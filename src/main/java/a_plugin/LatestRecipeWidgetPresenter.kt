/*
 * Holds the widget view and the use cases for token checks, recipe presence and counts, latest
 * recipe lookup, state saving and crash flags, plus an image mapper. It passes the view and params
 * on to BasePresenter and declares no methods of its own.
 */
package a_plugin

class LatestRecipeWidgetPresenter(
    val view: LatestRecipeWidgetView,
    val validateTokenUseCase: ValidateTokenUseCase,
    val hasRecipesUseCase: HasRecipesUseCase,
    val getHighestAmountOfRecipesUseCase: GetHighestAmountOfRecipesUseCase,
    val loadLatestRecipeUseCase: SearchRecipeUseCases,
    val saveLatestRecipeWidgetStateUseCase: SaveLatestRecipeWidgetStateUseCase,
    val mapper: ImageSectionMapper,
    val loadShouldWidgetCrashUseCase: LoadShouldWidgetCrashUseCase,
    val updateShouldWidgetCrashUseCase: WidgetConfigHolder,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
