package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

/**
 * updateWeightResult repeats these literals, so change both together.
 */
private const val CURRENT_WEIGHT_QUESTION_ID = "questionUserWeight"

private const val CURRENT_WEIGHT_ANSWER_ID = "answerUserWeight"

private const val MAX_WEIGHT_DECIMAL_PLACES = 1
