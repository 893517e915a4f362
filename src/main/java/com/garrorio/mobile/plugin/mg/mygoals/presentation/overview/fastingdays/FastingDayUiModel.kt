/*
 * Holds one weekday entry for display: its short label, whether it is selected, and which WeekDay
 * it stands for.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays

import a_plugin.WeekDay

data class FastingDayUiModel(
    val label: String,
    val isSelected: Boolean,
    val dayOfWeek: WeekDay,
)
