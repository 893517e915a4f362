/*
 * Converts flex option DTOs into domain models, mapping a response item by item; status and colour
 * score strings are matched case-insensitively, and unmatched values become UNKNOWN.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto

fun FlexOptionsResponseDto.toDomain(): FlexOptions = FlexOptions(items.map { it.toDomain() })

fun FlexOptionsDto.toDomain(): FlexOptionsModel = FlexOptionsModel(
    date = date,
    id = this.id,
    imageUrl = imageUrl,
    listName = listName,
    rank = rank,
    currentApproach = recipeGoalScoreCurrentApproach.toGoalScore(),
    goalScores = recipeGoalScores.mapValues { it.value.toGoalScore() },
    recipeId = this.recipeId,
    recipeTitle = recipeTitle,
    status = status.toFlexOptionStatus()
)

/**
 * Only the singular "suggestion" yields SUGGESTIONS: "Suggestion" lowercases to a match, while
 * "suggestions" falls to UNKNOWN.
 */
private fun String.toFlexOptionStatus(): FlexOptionStatus = when (lowercase()) {
    "flex_option" -> FlexOptionStatus.FLEX_OPTION
    "suggestion" -> FlexOptionStatus.SUGGESTIONS
    else -> FlexOptionStatus.UNKNOWN
}

/**
 * Used for the current approach and for every goal-score map value; the map keys stay unchanged.
 */
private fun String.toGoalScore(): GoalScore = when (lowercase()) {
    "yellow" -> GoalScore.YELLOW
    "red" -> GoalScore.RED
    "green" -> GoalScore.GREEN
    else -> GoalScore.UNKNOWN
}
