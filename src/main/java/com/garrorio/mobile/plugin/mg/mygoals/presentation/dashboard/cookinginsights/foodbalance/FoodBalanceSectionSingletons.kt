package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

internal object FoodBalanceSectionSingletons {

    // Shows the food balance section filled with the sample data inside a lazy list
    val foodBalanceSectionPreview: @Composable () -> Unit = {
        LazyColumn {
            // LazyColumn content is a LazyListScope, not a composable, so the section must be
            // wrapped in item.
            item {
                FoodBalanceSection(
                    foodBalancePreviewData.foodBalanceProgressPercentage,
                    foodBalancePreviewData.uiFoodTypeGoals
                )
            }
        }
    }
}
