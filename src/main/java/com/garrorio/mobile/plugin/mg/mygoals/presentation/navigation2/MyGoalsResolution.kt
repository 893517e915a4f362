package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.NavigationHint
import common_plugin.Route

/**
 * A resolved MyGoals route together with how it should be presented.
 */
data class MyGoalsResolution(
    val route: Route,
    val presentation: NavigationHint,
)
