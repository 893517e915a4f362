/*
 * Serializable value holding one food type's goal figures; construction fails unless the achieved,
 * range-start and range-difference floats each lie within 0 to 1.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance

import kotlinx.serialization.Serializable

@Serializable
data class UiFoodTypeGoal(
    val foodTypeValue: Int,
    val foodTypeLabel: Int,
    val goalMinFraction: Int,
    val goalMaxFraction: Int,
    val achievedGoal: Float,
    val goalRangeStart: Float,
    val goalRangeDifference: Float
) {
    /**
     * Each require throws IllegalArgumentException on failure, and NaN also fails because every
     * comparison with it is false.
     */
    init {
        require(achievedGoal in 0f..1f) { "achievedGoal must be in 0f to 1f range" }
        require(goalRangeStart in 0f..1f) { "goalRangeStart must be in 0f to 1f range" }
        require(goalRangeDifference in 0f..1f) { "goalRangeDifference must be in 0f to 1f range" }
    }
}
