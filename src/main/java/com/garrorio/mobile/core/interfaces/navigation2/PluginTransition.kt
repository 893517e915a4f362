package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.RouteTransform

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
    val push: (androidx.compose.animation.c) -> RouteTransform,
    val pop: (androidx.compose.animation.c) -> RouteTransform,
    val predictivePop: (androidx.compose.animation.c, Int) -> RouteTransform,
) {
    internal companion object {
        /**
         * Fades in on push and out on pop. Through the two-argument constructor, predictive pop
         * also fades out.
         */
        val DEFAULT = PluginTransition(
            push = { fadeIn() },
            pop = { fadeOut() }
        )
    }

    /**
     * Here predictivePop ignores the Int argument and calls pop with the initial state.
     */
    constructor(
        push: (androidx.compose.animation.c) -> RouteTransform,
        pop: (androidx.compose.animation.c) -> RouteTransform,
    ) : this(
        push = push,
        pop = pop,
        predictivePop = { initialState, _ -> pop(initialState) },
    )
}
