/*
 * Declares a serializable route to a goal-fit demo screen that carries one flag. Its companion
 * gives the routing layer the route's key, class, serializer and a builder from a string map, and
 * every instance reports the companion's key.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data class MyGoalsGoalFitDemoRoute(
    val isMocked: Boolean = false
): Route3 {
    override val routeKey: PluginRouteKey
        get() = Definition.routeKey

    companion object Definition: RouteDefinition<MyGoalsGoalFitDemoRoute> {
        private const val IS_MOCKED = "isMocked"
        override val routeKey: PluginRouteKey = PluginRouteKey("mygoals", "goalfit-demo")

        /**
         * The flag is true only for the text "true" in any case, so a missing key, "1" or "yes"
         * all give false.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsGoalFitDemoRoute =
            MyGoalsGoalFitDemoRoute(
                isMocked = context[IS_MOCKED].toBoolean()
            )

        override val routeType: KClass<MyGoalsGoalFitDemoRoute>
            get() = MyGoalsGoalFitDemoRoute::class
        override val serializer: KSerializer<MyGoalsGoalFitDemoRoute>
            get() = MyGoalsGoalFitDemoRoute.serializer()
    }
}
