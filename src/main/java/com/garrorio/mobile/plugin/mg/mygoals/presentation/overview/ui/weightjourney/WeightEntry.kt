/*
 * One weight reading as a float, on a calendar date without time.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

import java.time.LocalDate

data class WeightEntry(
    val date: LocalDate,
    val weight: Float
)
