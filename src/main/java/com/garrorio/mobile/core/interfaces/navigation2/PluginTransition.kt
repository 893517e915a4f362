package com.garrorio.mobile.core.interfaces.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Properties for each type of navigation transitions.
 *
 * - [push]: for adding a route to the back stack
 * - [pop]: for removing a route from the back stack
 * - [predictivePop]: for predictively removing a route from the back stack using a back gesture
 *
 * When no [predictivePop] is given, it uses [pop].
 */
class PluginTransition(
    val push: (AnimatedContentTransitionScope<*>) -> ContentTransform,
    val pop: (AnimatedContentTransitionScope<*>) -> ContentTransform,
    val predictivePop: (AnimatedContentTransitionScope<*>, Int) -> ContentTransform,
) {
    internal companion object {
        /**
         * Fades in on push and out on pop. Through the two-argument constructor, predictive pop
         * also fades out.
         */
        val DEFAULT = PluginTransition(
            push = { fadeIn() togetherWith ExitTransition.None },
            pop = { EnterTransition.None togetherWith fadeOut() }
        )
    }

    /**
     * Here predictivePop ignores the Int argument and calls pop with the initial state.
     */
    constructor(
        push: (AnimatedContentTransitionScope<*>) -> ContentTransform,
        pop: (AnimatedContentTransitionScope<*>) -> ContentTransform,
    ) : this(
        push = push,
        pop = pop,
        predictivePop = { initialState, _ -> pop(initialState) },
    )
}
