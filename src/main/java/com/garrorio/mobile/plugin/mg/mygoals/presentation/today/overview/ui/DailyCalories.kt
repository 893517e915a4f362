/*
 * Holds a day's consumed, planned and goal calories and works out what is left of the goal.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

data class DailyCalories(
    val consumedCalories: Int,
    val plannedCalories: Int,
    val goalCalories: Int?
) {
    /**
     * For example, 2000 - 1200 - 1000 gives -200, which is clamped to 0. The result is null when
     * there is no goal.
     */
    val remainingCalories: Int?
        get() = goalCalories?.minus(consumedCalories)?.minus(plannedCalories)?.coerceAtLeast(0)
}
