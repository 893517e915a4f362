package com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines the visibility and state of the GoalFit module in My Goals.
 */
@Serializable
sealed class MyGoalsGoalFitState {
    /** The module is visible and ready to provide GoalFit content. */
    @Serializable
    @SerialName("success")
    data object Success : MyGoalsGoalFitState()

    /** The module is in a loading state. */
    @Serializable
    @SerialName("loading")
    data object Loading : MyGoalsGoalFitState()

    /** The module is hidden. */
    @Serializable
    @SerialName("hidden")
    data object Hidden : MyGoalsGoalFitState()
}
