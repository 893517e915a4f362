/*
 * Serializable display state for one weekday of the cooked-meals view, keyed by a kotlinx-datetime
 * DayOfWeek.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals

import kotlinx.datetime.DayOfWeek
import kotlinx.serialization.Serializable

/**
 * No check ties isCooked to cookedCount, so callers must keep the two consistent.
 */
@Serializable
data class UiDayOfWeek(
    val label: String,
    val isCooked: Boolean,
    val isToday: Boolean,
    val cookedCount: Int,
    val dayOfWeek: DayOfWeek
)
