/*
 * Defines private constants (default minimum weight, question and answer ids) plus an internal
 * grams-per-kilogram factor.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight

import java.math.BigDecimal

private const val DEFAULT_MIN_WEIGHT = 40
private const val CURRENT_WEIGHT_QUESTION_ID = "questionUserWeight"
private const val CURRENT_WEIGHT_ANSWER_ID = "answerUserWeight"
private const val TARGET_WEIGHT_QUESTION_ID = "questionUserDesiredWeight"
private const val TARGET_WEIGHT_ANSWER_ID = "answerUserDesiredWeight"

/**
 * Factor 1000: 75 kg times this gives 75000 g.
 */
internal val GRAMS_PER_KILOGRAM: BigDecimal = BigDecimal.valueOf(1_000)
