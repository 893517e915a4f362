/*
 * Weekly timing derived from the index's computation date, relative to today.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.mapper

import java.time.LocalDate

internal data class RegenerationSchedule(
    val nextUpdateInDays: Int,
    val lastUpdateWeeks: Int,
    val reviewDay: LocalDate
)
