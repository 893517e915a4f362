/*
 * Describes the fasting-days screen state as a loading flag plus the weekday entries, which
 * default to seven unselected days from Monday to Sunday.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays

import a_plugin.WeekDay
import com.garrorio.mobile.plugin.mg.mygoals.common.time.LocalizedWeekdayFormatter

data class FastingDaysUiState(
    val isLoading: Boolean = false,
    val days: List<FastingDayUiModel> = defaultFastingDayUiModels(),
)

/**
 * Runs on every construction that omits days, building fresh entries; each label comes from
 * toNarrowWeekdayLabel, used as an extension inside with.
 */
private fun defaultFastingDayUiModels(): List<FastingDayUiModel> =
    listOf(
        WeekDay.MONDAY,
        WeekDay.TUESDAY,
        WeekDay.WEDNESDAY,
        WeekDay.THURSDAY,
        WeekDay.FRIDAY,
        WeekDay.SATURDAY,
        WeekDay.SUNDAY,
    ).map { weekDay ->
        FastingDayUiModel(
            label = with(LocalizedWeekdayFormatter) { weekDay.toNarrowWeekdayLabel() },
            isSelected = false,
            dayOfWeek = weekDay,
        )
    }
