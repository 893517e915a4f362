/*
 * Holds a fixed cooked meals state that the preview lambda feeds into the section, so the section
 * can be drawn without live data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals

import kotlinx.datetime.DayOfWeek

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState

/**
 * Covers a full week from Monday to Sunday in order. Monday to Wednesday are uncooked with count
 * 0, and Thursday to Sunday are cooked with counts 1, 1, 99 and 100. No day is marked as today.
 * Labels T and S each appear twice, so only dayOfWeek tells those entries apart.
 */
internal val cookedMealsPreviewData =
    CookingInsightsUiState.CookedMealsUiState(
        cookedMealsProgressPercentage = "100%",
        current = 3,
        goal = 5,
        uiDayOfWeeks =
            listOf(
                UiDayOfWeek(label = "M", isCooked = false, isToday = false, cookedCount = 0, dayOfWeek = DayOfWeek.MONDAY),
                UiDayOfWeek(label = "T", isCooked = false, isToday = false, cookedCount = 0, dayOfWeek = DayOfWeek.TUESDAY),
                UiDayOfWeek(label = "W", isCooked = false, isToday = false, cookedCount = 0, dayOfWeek = DayOfWeek.WEDNESDAY),
                UiDayOfWeek(label = "T", isCooked = true, isToday = false, cookedCount = 1, dayOfWeek = DayOfWeek.THURSDAY),
                UiDayOfWeek(label = "F", isCooked = true, isToday = false, cookedCount = 1, dayOfWeek = DayOfWeek.FRIDAY),
                UiDayOfWeek(
                    label = "S",
                    isCooked = true,
                    isToday = false,
                    cookedCount = 99,
                    dayOfWeek = DayOfWeek.SATURDAY,
                ),
                UiDayOfWeek(label = "S", isCooked = true, isToday = false, cookedCount = 100, dayOfWeek = DayOfWeek.SUNDAY),
            ),
    )
