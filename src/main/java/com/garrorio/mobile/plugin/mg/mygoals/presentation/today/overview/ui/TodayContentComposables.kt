/*
 * Builds preview states for TodayContent, the add-meal-time sheet content and the page-navigation
 * icons. Each preview wraps one page in TodayContentState with selectedPageIndex 0, the only valid
 * index of a one-element list.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTimeWindow

import java.time.LocalDate

internal object TodayContentComposables {

    /**
     * The non-fasting sample page is shown on its own, with no neighbouring pages.
     */
    @Composable
    fun nonFastingDayContentPreview() = TodayContent(
        todayContentState = TodayContentState(
            selectedPageIndex = 0,
            todayPages = listOf(nonFastingDayPage()),
        ),
    )

    /**
     * This is the same as the previous preview, with fastingDayPage() in place of the non-fasting
     * page.
     */
    @Composable
    fun fastingDayContentPreview() = TodayContent(
        todayContentState = TodayContentState(
            selectedPageIndex = 0,
            todayPages = listOf(fastingDayPage()),
        ),
    )

    /**
     * Both callbacks do nothing, so the sheet can be shown without acting on a choice.
     */
    @Composable
    fun addMealTimeBottomSheetContent() =
        AddMealTimeBottomSheetContent(
            onIgnore = ::emptySheetAction,
            onSelectUseCaseMealTimes = ::ignoreMealTimes,
        )

    private fun emptySheetAction() = Unit
    /**
     * The selected meal times are discarded.
     */
    private fun ignoreMealTimes(it: UseCaseMealTimes) {}

    /**
     * The page uses LocalDate.now(), so the shown date changes from day to day. Calories are set
     * to 0, 1800 and 1800. The page has one SugarFreeMorning tactic whose window is given as the
     * strings 06:00 and 12:00.
     */
    @Composable
    fun tacticsTodayContentPreview() = TodayContent(
        todayContentState = TodayContentState(
            selectedPageIndex = 0,
            todayPages = listOf(
                TodayPage(
                    LocalDate.now(),
                    true,
                    dailyCalories = DailyCalories(0, 1800, 1800),
                    timeBasedBehaviorTactic = listOf(
                        BehaviorTactic.SugarFreeMorning(
                            window = UseCaseTimeWindow(
                                start = "06:00",
                                end = "12:00",
                            ),
                        ),
                    ),
                ),
            ),
        ),
    )

    /**
     * The description is a literal English string, not a resource. The icon is 20x20 and untinted.
     */
    @Composable
    fun previousPageIconContent() {
        FSBIcon(
            painter = painterResource(R.drawable.ic_caret_left),
            contentDescription = "Previous page",
            modifier = Modifier.size(dimensionResource(R.dimen.size_20x20), dimensionResource(R.dimen.size_20x20)),
        )
    }

    /**
     * This mirrors the previous icon with the right caret and the "Next page" text.
     */
    @Composable
    fun nextPageIconContent() {
        FSBIcon(
            painter = painterResource(R.drawable.ic_caret_right),
            contentDescription = "Next page",
            modifier = Modifier.size(dimensionResource(R.dimen.size_20x20), dimensionResource(R.dimen.size_20x20)),
        )
    }
}
