package com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate

/**
 * Event Publisher for the GoalFit module state in My Goals.
 * This publisher emits events that reflect whether the GoalFit
 * module should be shown or hidden in the My Goals screen.
 */
interface MyGoalsGoalFitStatePublisher {
    /**
     * Publishes the current state of the GoalFit module.
     *
     * @param state The state of the GoalFit module in My Goals.
     */
    suspend fun onGoalFitStateChanged(state: MyGoalsGoalFitState)
}
