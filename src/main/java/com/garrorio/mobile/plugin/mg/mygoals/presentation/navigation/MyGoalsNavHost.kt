/*
 * Wraps the Compose NavHost so My Goals screens share one setup: content pinned to the top-start
 * corner and the slide animations from ScreenTransitions. Callers supply only the controller, the
 * start destination and the graph builder, though any animation can still be overridden.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost

/**
 * Each transition defaults to its ScreenTransitions value, so a forward navigation slides left and
 * going back slides right. Replacing one leaves the other three in place.
 */
@Composable
internal fun MyGoalsNavHost(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier = Modifier,
    enterTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = screenEnterTransition,
    exitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = screenExitTransition,
    popEnterTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = screenPopEnterTransition,
    popExitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = screenPopExitTransition,
    builder: NavGraphBuilder.() -> Unit
) {
    // The alignment and the null route fill the parameters right after modifier, so they must stay
    // in this spot between the named arguments.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        Alignment.TopStart,
        null,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = builder
    )
}
