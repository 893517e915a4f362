/*
 * Posts a recipe picked from the slider and hands each state it emits to a collector tied to that
 * recipe and view model.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import a_plugin.oh2

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.model.UseCaseCookToday

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The slider content chooses the request block, which runs inside withContext(oh2.b). Only the
 * returned flow is collected here, in the caller's coroutine, by OnRecipeSelectedCollector.
 */
private suspend fun CoroutineScope.onRecipeSelected(
    recipeSliderContent: RecipeSliderContent,
    selectedRecipe: DailyGuidanceRecipe,
    recipeId: String,
    model: DailyGuidanceNextStepsListViewModel,
    cookToday: UseCaseCookToday
) =
    withContext(oh2.b) {
        recipeSliderContent.onRecipeSelectedBlock(selectedRecipe, recipeId, model, cookToday)
    }.collect(
        OnRecipeSelectedCollector(recipeId, model)
    )
