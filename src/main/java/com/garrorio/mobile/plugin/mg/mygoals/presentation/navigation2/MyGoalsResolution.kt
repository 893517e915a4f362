package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.NavigationHint
import a_plugin.Route3

/**
 * A resolved MyGoals route together with how it should be presented.
 */
data class MyGoalsResolution(
    val route: Route3,
    val presentation: NavigationHint,
)
