/*
 * Builds a fixed, non-loading fasting-days state for previews, listing all seven weekdays from
 * Monday to Sunday with only Tuesday and Friday selected.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays

import a_plugin.WeekDay

/**
 * Labels are hardcoded single letters here, not produced by LocalizedWeekdayFormatter as in the
 * default state, so Tuesday and Thursday both read T and both weekend days read S; only dayOfWeek
 * tells them apart.
 */
internal val fastingDaysPreviewData =
    FastingDaysUiState(
        isLoading = false,
        days =
            listOf(
                FastingDayUiModel(
                    label = "M",
                    isSelected = false,
                    dayOfWeek = WeekDay.MONDAY,
                ),
                FastingDayUiModel(
                    label = "T",
                    isSelected = true,
                    dayOfWeek = WeekDay.TUESDAY,
                ),
                FastingDayUiModel(
                    label = "W",
                    isSelected = false,
                    dayOfWeek = WeekDay.WEDNESDAY,
                ),
                FastingDayUiModel(
                    label = "T",
                    isSelected = false,
                    dayOfWeek = WeekDay.THURSDAY,
                ),
                FastingDayUiModel(
                    label = "F",
                    isSelected = true,
                    dayOfWeek = WeekDay.FRIDAY,
                ),
                FastingDayUiModel(
                    label = "S",
                    isSelected = false,
                    dayOfWeek = WeekDay.SATURDAY,
                ),
                FastingDayUiModel(
                    label = "S",
                    isSelected = false,
                    dayOfWeek = WeekDay.SUNDAY,
                ),
            ),
    )
