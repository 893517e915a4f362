package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.DestinationRegistry
import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.MealAnalysisNavHost
import plugin.LocalActivity2

/**
 * Compose content for each My Goals route. Each entry hosts the route's navigation host
 * (or screen) with the current activity.
 */

/**
 * A missing meal analysis id is passed on as an empty string, not null.
 */
internal val mealAnalysisContent: @Composable (MyGoalsMealAnalysisRoute) -> Unit = { route ->
    val activity = LocalActivity2.current
    MealAnalysisNavHost(
        edBaseActivity = activity,
        navigateToDishIdent = route.navigateToDishIdent,
        mealAnalysisId = route.mealAnalysisId.orEmpty()
    )
}

/**
 * The routes of MyGoalsRouteCollection.registerPublicRoutes whose screens are not in the build yet.
 */
internal fun registerWaitingRoutes(registry: DestinationRegistry) {
    registry.register(MyGoalsMealAnalysisRoute.Definition) { route -> mealAnalysisContent(route as MyGoalsMealAnalysisRoute) }
}
