/*
 * Holds meal-logging hint state, defaulting to zero cooked meals out of a target of five and no
 * review day.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models

import java.time.LocalDate

data class MealLoggingHintUiState(
    val cookedMealsCount: Int = 0,
    val targetMealsCount: Int = 5,
    val reviewDay: LocalDate? = null
)
