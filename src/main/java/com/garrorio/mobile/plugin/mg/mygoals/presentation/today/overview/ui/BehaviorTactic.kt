/*
 * Models three behaviour tactics and resolves each one's title and description from string
 * resources. Two tactics are fixed objects, while the sugar-free morning carries a time window
 * whose start and end are formatted into its title. Both properties are @Composable getters, so
 * they can be read only during composition, where stringResource works.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTimeWindow
import com.garrorio.mobile.plugin.template.R

sealed class BehaviorTactic {

    object SugarFreeDay : BehaviorTactic()

    object CleanFoodDay : BehaviorTactic()

    /**
     * fromTime and toTime fill the title's two format arguments; if toLocalisedTime yields null,
     * orEmpty puts an empty string in that slot.
     */
    data class SugarFreeMorning(val timeWindow: UseCaseTimeWindow) : BehaviorTactic()

    val title: String
        /**
         * The when covers every sealed subclass, so a new tactic fails to compile here until it
         * gets a title.
         */
        @Composable get() = when (this) {
            SugarFreeDay -> stringResource(R.string.tmde_mobile_mygoals_today_sugarfreedaytactic_title)
            CleanFoodDay -> stringResource(R.string.tmde_mobile_mygoals_today_cleanfooddaytactic_title)
            is SugarFreeMorning -> stringResource(
                R.string.tmde_mobile_mygoals_today_sugarfreemorningtactic_title,
                with(CalendarDateTimeUtils) { timeWindow.fromTime.toLocalisedTime() }.orEmpty(),
                with(CalendarDateTimeUtils) { timeWindow.toTime.toLocalisedTime() }.orEmpty()
            )
        }

    val description: String
        @Composable get() = when (this) {
            SugarFreeDay -> stringResource(R.string.tmde_mobile_mygoals_today_sugarfreedaytactic_description)
            // No time arguments are passed, so every window shares one description.
            CleanFoodDay -> stringResource(R.string.tmde_mobile_mygoals_today_cleanfooddaytactic_description)
            is SugarFreeMorning -> stringResource(R.string.tmde_mobile_mygoals_today_sugarfreemorningtactic_description)
        }
}
