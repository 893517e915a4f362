/*
 * Reloads the Today pages through the view model whenever a decoded week change arrives. Null
 * changes, which come from failed decoding, are ignored.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekChange

internal class WeekChangeHandler(
    private val viewModel: TodayContentViewModel
) {

    suspend operator fun invoke(change: MyWeekChange?) {
        if (change != null) {
            viewModel.loadTodayPages(true)
        }
    }
}
