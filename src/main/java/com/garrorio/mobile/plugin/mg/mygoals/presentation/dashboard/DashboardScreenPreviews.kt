/*
 * Two Compose previews render DashboardScreenContent from mock dashboard state, one loading and
 * one populated, with every callback a no-op. DashboardSectionSkeleton stacks a header bar, a
 * large block and a row of three small chips, each drawn as a placeholder through skeleton(true).
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.dashboardUiStateLoadingMockData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.dashboardUiStateMockData

/**
 * Feeds the loading mock state, so the screen can be checked in its placeholder form.
 */
@Preview
@Composable
private fun LoadingDashboardPreview() {
    DashboardScreenContent(
        onAction = {},
        onMealSelected = {},
        onRetry = {},
        cookingInsightsUiState = dashboardUiStateLoadingMockData.cookingInsightsUiState,
        activeTacticsUiState = dashboardUiStateLoadingMockData.activeTacticsUiState,
    )
}

@Preview
@Composable
private fun MockDashboardPreview() {
    DashboardScreenContent(
        onAction = {},
        onMealSelected = {},
        onRetry = {},
        cookingInsightsUiState = dashboardUiStateMockData.cookingInsightsUiState,
        activeTacticsUiState = dashboardUiStateMockData.activeTacticsUiState,
    )
}

/**
 * As a ColumnScope extension it can only be called inside a Column.
 */
@Composable
internal fun ColumnScope.DashboardSectionSkeleton() {
    Column(horizontalAlignment = Alignment.Start) {
        // Padding follows height(48.dp), so the top spacing falls inside the 48dp and the skeleton
        // covers only the rest.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(
                        top = dimensionResource(id = R.dimen.spacing_2s),
                    ).skeleton(true),
        )
        // Padding comes before height here, so the vertical spacing sits outside the box and the
        // skeleton fills the full 311dp.
        Box(
            modifier =
                Modifier
                    .padding(vertical = dimensionResource(id = R.dimen.spacing_3s))
                    .fillMaxWidth()
                    .height(311.dp)
                    .skeleton(true),
        )
        // SpaceBetween puts the first and last chips at the row's edges and splits the leftover
        // width evenly between the chips.
        Row(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.spacing_2s)),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            repeat(times = 3) {
                Box(modifier = Modifier.width(76.dp).height(22.dp).skeleton(true))
            }
        }
    }
}
