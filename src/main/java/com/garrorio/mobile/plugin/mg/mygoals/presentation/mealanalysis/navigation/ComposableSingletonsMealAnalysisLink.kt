package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

import androidx.compose.runtime.Composable

// Shows the link with a click handler that does nothing
internal val mealAnalysisLinkContent: @Composable () -> Unit = {
    MealAnalysisLink({})
}
