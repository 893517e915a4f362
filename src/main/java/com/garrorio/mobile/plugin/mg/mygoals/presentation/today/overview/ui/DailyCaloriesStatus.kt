/*
 * Lists the states that a day's calorie progress can be in.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

enum class DailyCaloriesStatus {
    EMPTY, ON_TRACK, PLANNED_EXCEEDING, REACHED
}
