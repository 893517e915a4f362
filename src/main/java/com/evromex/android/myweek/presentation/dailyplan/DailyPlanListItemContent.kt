/*
 * Renders one lazy-list row by index: it looks up the day, draws it with the shared day composable
 * and passes the click callbacks down. The width cap comes from a State that is read at
 * composition time.
 */
package com.evromex.android.myweek.presentation.dailyplan

import a_plugin.DailyPlanDay
import a_plugin.DailyPlanRecipeUIState

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import java.time.LocalDate

internal class DailyPlanListItemContent(
    private val items: List<DailyPlanDay>,
    private val onRecipeClick: (DailyPlanRecipeUIState) -> Unit,
    private val onMoreClick: (DailyPlanRecipeUIState, LocalDate) -> Unit,
    private val maxCardWidthDelegate: State<Dp>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, itemIndex: Int) {
        val item = items[itemIndex]
        // The more-click callback gets this day's date added, so callers receive both the recipe
        // and the day it belongs to.
        DailyPlanComposables.DailyPlanDayItem(
            dailyPlanDay = item,
            onRecipeClick = onRecipeClick,
            onMoreRecipeClick = { onMoreClick(it, item.date) },
            modifier = with(scope) {
                // animateItem is only available on LazyItemScope, hence with(scope). Reading
                // maxCardWidthDelegate.value here recomposes the row when the cap changes.
                Modifier
                    .animateItem()
                    .widthIn(max = (maxCardWidthDelegate.value))
            },
        )
    }
}
