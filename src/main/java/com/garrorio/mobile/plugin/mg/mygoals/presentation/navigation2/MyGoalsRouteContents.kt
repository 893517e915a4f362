package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.LocalPluginNavigator
import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.MealAnalysisNavHost

/**
 * Compose content for each My Goals route. Each entry hosts the route's navigation host
 * (or screen) with the host's navigator.
 */

/**
 * A missing meal analysis id is passed on as an empty string, not null.
 */
internal val mealAnalysisContent: @Composable (MyGoalsMealAnalysisRoute) -> Unit = { route ->
    MealAnalysisNavHost(
        navigator = LocalPluginNavigator.current,
        isDishIdentificationStart = route.navigateToDishIdent,
        mealAnalysisId = route.mealAnalysisId.orEmpty()
    )
}
