/*
 * Maps meal analysis transfer objects from the data layer onto the domain models the use case
 * returns, copying most fields one to one.
 */
@file:JvmName("UseCaseRemoteTransformationsKt")

package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.AlternativeRecipeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.FastFactDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseAlternativeRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseFastFacts
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseMealAnalysis

/**
 * Copies criterion, rating and label; the showToUser flag is not carried over.
 */
private fun FastFactDto.toUseCaseFastFacts(): UseCaseFastFacts =
    UseCaseFastFacts(
        criterion = criterion,
        rating = rating,
        label = label
    )

/**
 * Copies an alternative recipe's id, link, title and image link unchanged.
 */
private fun AlternativeRecipeDto.toUseCaseAlternativeRecipe(): UseCaseAlternativeRecipe =
    UseCaseAlternativeRecipe(
        recipeId = recipeId,
        url = url,
        title = title,
        imageUrl = imageUrl
    )

/**
 * Only fast facts with showToUser true survive, so three facts with one hidden become two. A null
 * alternativeRecipes list stays null rather than becoming empty, and a null isHomeCooked becomes
 * false.
 */
fun MealAnalysisResponseDto.toUseCaseMealAnalysisResponse(): UseCaseMealAnalysis =
    UseCaseMealAnalysis(
        image = image,
        title = title,
        assessmentTitle = assessmentTitle,
        assessmentDescription = assessmentDescription,
        activeProgram = activeProgram,
        mealAnalysisScore = mealAnalysisScore,
        mealAnalysisScores = mealAnalysisScores,
        fastFacts = fastFacts.filter { it.showToUser }.map { it.toUseCaseFastFacts() },
        highlights = highlights,
        howToImprove = howToImprove,
        alternativeRecipes = alternativeRecipes?.map { it.toUseCaseAlternativeRecipe() },
        createdAt = createdAt,
        updatedAt = updatedAt,
        loggedAt = loggedAt,
        isLogged = isLogged,
        isHomeCooked = isHomeCooked ?: false,
        calories = calories
    )
