/*
 * Converts a use-case planned recipe item into the UiMeal the dashboard shows. It falls back to
 * the recipe id when the meal id is missing and uses an empty source when none is given. It also
 * maps the traffic-light score to a meal fit and decodes the image URL, adding an 80x80
 * transformation to it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import android.net.Uri

import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCasePlannedRecipePlanItem
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrafficLightScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal

fun UseCasePlannedRecipePlanItem.toUiMeal(): UiMeal = UiMeal(
    mealId ?: recipeId,
    recipeId,
    imageUrl?.toTransformedImageUrlOrNull(),
    title,
    false,
    goalScore.toMealFit(),
    source ?: "",
    calories
)

private fun UseCaseTrafficLightScore?.toMealFit(): MealFit = when (this) {
    UseCaseTrafficLightScore.GREEN -> MealFit.GREAT
    UseCaseTrafficLightScore.YELLOW -> MealFit.MODERATE
    UseCaseTrafficLightScore.RED -> MealFit.POOR
    // A missing score is treated the same as YELLOW.
    null -> MealFit.MODERATE
}

private fun String.toTransformedImageUrlOrNull(): String? {
    // Any exception from decoding or transforming gives a null image URL, so the whole mapping
    // does not fail.
    return runCatching {
        Uri.decode(this).addImageTransformation("80x80", "3x")
    }.getOrNull()
}
