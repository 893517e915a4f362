/*
 * Chooses which recipe-posting use case to run for a selected recipe and returns its state flow
 * for a collector such as RecipeSelectedCollector. The flex-options path is taken only when the
 * slider action is PROMOTE_TO_FLEX_OPTION and the selected recipe has a flexItemId. Every other
 * case, including null slider content or a null recipe, falls back to posting cookToday.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import timber.log.Timber
import a_plugin.Logger

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderAction
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.model.UseCaseCookToday
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Invokes the use case for posting a recipe to cook today or flex options */
internal class RecipeSelectedBody(
    private val recipeSliderContent: RecipeSliderContent?,
    private val selectedRecipe: DailyGuidanceRecipe?,
    private val recipeId: String,
    private val viewModel: DailyGuidanceNextStepsListViewModel,
    private val cookToday: UseCaseCookToday
) {
    suspend fun invoke(scope: CoroutineScope): Flow<PostRecipeUseCaseState> {
        // Example: a recipe that has a flexItemId but whose slider action is not
        // PROMOTE_TO_FLEX_OPTION still goes to cook today, because both conditions must hold.
        return if (recipeSliderContent?.action == RecipeSliderAction.PROMOTE_TO_FLEX_OPTION &&
            selectedRecipe?.flexItemId != null
        ) {
            Timber.log(6, "Posting recipe with id $recipeId to flex options with flex item id ${selectedRecipe.flexItemId}")
            viewModel.postRecipeToFlexOptionsUseCase(selectedRecipe.flexItemId)
        } else {
            Timber.log(6, "Posting recipe with id $recipeId to cook today without flex item id")
            viewModel.postRecipeToCookTodayUseCase(cookToday)
        }
    }
}
