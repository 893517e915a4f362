/*
 * Describes the mygoals demo screen as a serializable singleton route with no arguments. A nested
 * definition object supplies its key, class and serializer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data object MyGoalsDemoRoute : Route3 {

    override val routeKey get() = Definition.routeKey

    /**
     * This is a plain nested object rather than a companion, so callers must name it as
     * MyGoalsDemoRoute.Definition.
     */
    object Definition : RouteDefinition<MyGoalsDemoRoute> {
        override val routeKey = PluginRouteKey(
            domain = "mygoals",
            screen = "demo"
        )

        override val routeType: KClass<MyGoalsDemoRoute>
            get() = MyGoalsDemoRoute::class

        override val serializer: KSerializer<MyGoalsDemoRoute>
            get() = MyGoalsDemoRoute.serializer()

        /**
         * The context map is ignored, because the route has no arguments and there is only one
         * instance to return.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsDemoRoute {
            return MyGoalsDemoRoute
        }
    }
}
