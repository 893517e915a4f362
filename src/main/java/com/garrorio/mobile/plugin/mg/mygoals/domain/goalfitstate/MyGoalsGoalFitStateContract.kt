package com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate

/**
 * Shared contract values for My Goals GoalFit state emission/subscription.
 */
object MyGoalsGoalFitStateContract {
    /**
     * Publisher and subscribers must use identical values to meet on one topic.
     */
    const val TOPIC_DOMAIN = "mygoals.goalfit"
    const val TOPIC_NAME = "GoalFitState"
    const val VERSION = 1
}
