/*
 * Converts the domain FlexOptionsModel into FlexOptionUiModel, translating the list name string
 * and the goal score into presentation enums.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsModel
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.GoalScore

/**
 * isSelected is not passed, so every mapped item starts unselected, and status becomes the enum
 * constant's name.
 */
internal fun FlexOptionsModel.toPresentation(): FlexOptionUiModel =
    FlexOptionUiModel(
        id = id,
        imageUrl = imageUrl,
        listType = listName.toFlexOptionListType(),
        rank = rank,
        mealFit = currentApproach.toFlexOptionMealFit(),
        recipeId = recipeId,
        recipeTitle = recipeTitle,
        status = status.name,
    )

/**
 * Matching is exact and case-sensitive; null or any other text, for example "Breakfast", yields
 * UNKNOWN.
 */
private fun String?.toFlexOptionListType(): FlexOptionListType =
    when (this) {
        "suggestions_list" -> FlexOptionListType.SUGGESTIONS
        "breakfast" -> FlexOptionListType.BREAKFAST
        "lunch_dinner" -> FlexOptionListType.LUNCH_DINNER
        else -> FlexOptionListType.UNKNOWN
    }

private fun GoalScore.toFlexOptionMealFit(): FlexOptionMealFit =
    when (this) {
        GoalScore.GREEN -> FlexOptionMealFit.GREAT
        GoalScore.YELLOW -> FlexOptionMealFit.MODERATE
        GoalScore.RED -> FlexOptionMealFit.POOR
        // GoalScore.UNKNOWN is shown as MODERATE because FlexOptionMealFit has no unknown value.
        GoalScore.UNKNOWN -> FlexOptionMealFit.MODERATE
    }
