/*
 * Handles a loaded recipe result for the details presenter. It maps the result to a UI model,
 * keeps the bookmark state already held, publishes the model into the UI state and marks the
 * recipe as recently viewed. The five shared flags make each follow-up load run only once across
 * calls that share them, while the mapping, the state update and the recently viewed call repeat
 * on every result.
 */
package a_plugin

import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class RecipeLoadedHandler(
    val presenter: RecipeDetailsPresenter,
    val translationFlag: Boolean,
    val stepOneDone: Ref.BooleanRef,
    val recipeId: String,
    val stepTwoDone: Ref.BooleanRef,
    val stepThreeDone: Ref.BooleanRef,
    val stepFourDone: Ref.BooleanRef,
    val stepFiveDone: Ref.BooleanRef
): (RecipeDetailsPresenter.LoadDataResult) -> Unit {
    override operator fun invoke(result: RecipeDetailsPresenter.LoadDataResult) {
        AppLogger.d("recipe loaded")
        val mappedUiModel = presenter.recipeDetailsUIModelMapper.map(result)
        val cachedUiModel = presenter.recipeDetails

        var uiModel = mappedUiModel
        // A cached model's bookmark flag overrides the freshly mapped one, so a reload keeps the
        // bookmark state the presenter already had.
        if (cachedUiModel != null) {
            uiModel = mappedUiModel.copy(bookmarked = cachedUiModel.bookmarked)
        }

        val finalUiModel = uiModel.copy(
            isRecipeTranslationAvailable = translationFlag
        )

        // The tutorial shows only when translation is available and the stored preference is not
        // "true". toBooleanStrict throws on any stored text other than "true" or "false".
        presenter.uiState.update { state: RecipeDetailsPresenter.UiState ->
            state.copy(
                recipeDetails = RecipeDetailsState.RecipeResult(finalUiModel),
                onBoardingTutorialVisibility = finalUiModel.isRecipeTranslationAvailable &&
                    !presenter.preferences.value
                        .getString("recipe translation onboarding shown", "false")
                        .toBooleanStrict()
            )
        }

        val recipe = result.recipe
        // The subscription joins the presenter's disposables so it is disposed with them. Errors
        // are only logged.
        presenter.markRecipeAsRecentlyViewedUseCase.invoke(
            recipe.id,
            recipe.title,
            recipe.headerImageUrl
        ).subscribeBy(
            onError = {
                AppLogger.e(it, "failed to mark recipe with id ${recipe.id} as recently viewed")
            },
            onComplete = {
                AppLogger.d("marked recipe with id ${recipe.id} as recently viewed")
            }
        ).let(presenter.disposables::add)

        // Recommendations get the mapped model, not the bookmark-merged one. A flag is set only
        // after its load returns, so a throwing load runs again on the next result.
        if (!stepOneDone.element) {
            presenter.loadRecommendations(mappedUiModel, recipeId)
            stepOneDone.element = true
        }
        if (!stepTwoDone.element) {
            presenter.loadRatings(recipeId)
            stepTwoDone.element = true
        }
        if (!stepThreeDone.element) {
            presenter.loadSubscriptionStatus()
            stepThreeDone.element = true
        }
        if (!stepFourDone.element) {
            presenter.loadRecipeNotes(recipeId)
            stepFourDone.element = true
        }
        if (!stepFiveDone.element) {
            presenter.loadCampaigns()
            stepFiveDone.element = true
        }
    }
}
