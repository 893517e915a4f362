/*
 * Holds optional current, maximum and minimum BMI figures, each defaulting to null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

data class UseCaseWeightBmi(
    val current: Double? = null,
    val max: Double? = null,
    val min: Double? = null
)
