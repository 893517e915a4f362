/*
 * Formatted start and end times for display, raw start hour and minute for the picker, and a
 * loading flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime

data class FastingTimeUiState(
    val startTimeUi: String? = null,
    val endTimeUi: String? = null,

    val startHour: Int? = null,
    val startMinute: Int? = null,

    val isLoading: Boolean = false
)
