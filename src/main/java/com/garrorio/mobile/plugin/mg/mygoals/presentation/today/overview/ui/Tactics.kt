/*
 * Lays out the tactics section of one TodayPage as a centred column. The column holds a title row
 * with an optional history icon, the calories widget, the food variety block and the log-meal
 * button. It only reads fields of page and forwards clicks to caller lambdas, which default to
 * no-ops. Dimensions come from the imported R, strings from the template module's R, and the meal
 * icon from the generated multiplatform Res.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_meal_analyser
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety.FoodVariety
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.widget.DailyCaloriesWidget
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton

import a_plugin.appTypography
import org.jetbrains.compose.resources.vectorResource

/**
 * Shows the tactics section for one page. The history button and the log-meal button only appear
 * when page.isToday is true. The calories widget and the food variety block show up only when
 * their data is there.
 */
@Composable
fun Tactics(
    page: TodayPage,
    onLogMealClick: () -> Unit = {},
    onHistoryClick: () -> Unit = {},
) {
    // spacedBy only puts the gap between children that are actually emitted, so hidden blocks
    // leave no extra space.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // SpaceBetween pins the title to the start and the history icon to the end; without the
        // icon the title sits alone at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The template module's R is written out in full because the imported R here points to
            // a different module.
            Text(
                modifier = Modifier.testTag(TacticsTestTags.TACTICS_TITLE_TAG),
                text = stringResource(
                    id = com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_title
                ),
                style = appTypography().sectionTitle,
            )
            // Show history button for current day
            if (page.isToday) {
                // Width and height both use size_24x24, so the button is square; the icon inside
                // fills it.
                IconButton(
                    modifier = Modifier
                        .size(DpSize(dimensionResource(R.dimen.size_24x24), dimensionResource(R.dimen.size_24x24)))
                        .testTag(TacticsTestTags.TACTICS_HISTORY_BUTTON_TAG),
                    onClick = onHistoryClick,
                ) {
                    Icon(
                        modifier = Modifier.fillMaxSize(),
                        imageVector = Icons.Filled.DateRange,
                        contentDescription = null,
                    )
                }
            }
        }

        // The widget gets the whole page and reads its own values; this check only decides whether
        // it appears.
        if (page.dailyCalories != null) {
            DailyCaloriesWidget(page = page)
        }

        // A null foodVarietyToday, null categories and an empty list all give false, so the block
        // shows only with at least one category.
        val foodVariety = page.foodVarietyToday
        val shouldShowFoodVariety = foodVariety?.categories?.isNotEmpty() == true
        if (shouldShowFoodVariety) {
            FoodVariety(foodVariety)
        }

        // Don't show "Log Meal" button for all pages except current page
        if (page.isToday) {
            // Uses the full width under the other blocks; its icon is loaded from the generated
            // multiplatform resources through vectorResource.
            FSBSecondaryTextIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TacticsTestTags.TACTICS_LOG_MEAL_BUTTON_TAG),
                onClick = onLogMealClick,
                text = stringResource(
                    id = com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_logmeal_buttontitle
                ),
                iconVector = vectorResource(Res.drawable.ic_meal_analyser),
            )
        }
    }
}
