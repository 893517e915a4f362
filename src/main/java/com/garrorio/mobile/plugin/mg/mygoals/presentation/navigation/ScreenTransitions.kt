/*
 * Defines the four default slide animations for MyGoalsNavHost. Forward navigation moves both the
 * entering and leaving screens toward the left, and popping moves both toward the right, so the
 * two screens always travel together.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

internal val screenEnterTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
}

internal val screenExitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
}

/**
 * Reversing the direction makes going back look like undoing the forward slide.
 */
internal val screenPopEnterTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}

internal val screenPopExitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}
