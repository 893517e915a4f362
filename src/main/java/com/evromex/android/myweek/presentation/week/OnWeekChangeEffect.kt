/*
 * Hands the current first visible date to the onWeekChange callback, reading the state once per
 * call.
 */
package com.evromex.android.myweek.presentation.week

import a_plugin.StateDelegate
import java.time.LocalDate

internal suspend fun onWeekChangeEffect(
    onWeekChange: (LocalDate) -> Unit,
    firstVisibleDate: StateDelegate<LocalDate>,
) {
    val date = firstVisibleDate.value
    onWeekChange(date)
}
