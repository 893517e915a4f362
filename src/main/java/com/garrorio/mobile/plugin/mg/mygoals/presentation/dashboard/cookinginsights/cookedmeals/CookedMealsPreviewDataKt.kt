package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals

import a_plugin.WeekDay

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState

/**
 * Fixed values, set independently: "100%" is not computed from 3 of 5, and the day counts are not
 * summed into current. Seven entries run Monday to Sunday; the 99 and 100 entries show two- and
 * three-digit counts.
 */
internal val cookedMealsPreviewData =
    CookingInsightsUiState.CookedMealsUiState(
        cookedMealsProgressPercentage = "100%",
        current = 3,
        goal = 5,
        uiDayOfWeeks =
            listOf(
                UiDayOfWeek(day = "M", isEnabled = false, isActive = false, cookedMeals = 0, weekDay = WeekDay.MONDAY),
                UiDayOfWeek(day = "T", isEnabled = false, isActive = false, cookedMeals = 0, weekDay = WeekDay.TUESDAY),
                UiDayOfWeek(day = "W", isEnabled = false, isActive = false, cookedMeals = 0, weekDay = WeekDay.WEDNESDAY),
                UiDayOfWeek(day = "T", isEnabled = true, isActive = false, cookedMeals = 1, weekDay = WeekDay.THURSDAY),
                UiDayOfWeek(day = "F", isEnabled = true, isActive = false, cookedMeals = 1, weekDay = WeekDay.FRIDAY),
                UiDayOfWeek(
                    day = "S",
                    isEnabled = true,
                    isActive = false,
                    cookedMeals = 99,
                    weekDay = WeekDay.SATURDAY,
                ),
                UiDayOfWeek(day = "S", isEnabled = true, isActive = false, cookedMeals = 100, weekDay = WeekDay.SUNDAY),
            ),
    )
