/*
 * Declares a navigation route with no arguments to a MyGoals regeneration index demo screen, with
 * a nested definition object giving its key, class and serializer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data object MyGoalsRegenerationIndexDemoRoute : Route3 {
    override val routeKey: PluginRouteKey get() = Definition.routeKey

    /**
     * Being a nested object rather than a companion, this definition is referenced as
     * MyGoalsRegenerationIndexDemoRoute.Definition.
     */
    object Definition : RouteDefinition<MyGoalsRegenerationIndexDemoRoute> {
        override val routeKey = PluginRouteKey("mygoals", "regeneration-index-demo")
        override val routeType: KClass<MyGoalsRegenerationIndexDemoRoute> get() = MyGoalsRegenerationIndexDemoRoute::class
        override val serializer: KSerializer<MyGoalsRegenerationIndexDemoRoute> get() = MyGoalsRegenerationIndexDemoRoute.serializer()
        /**
         * Ignores the context map, since the route carries no arguments and resolves to the single
         * object.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsRegenerationIndexDemoRoute =
            MyGoalsRegenerationIndexDemoRoute
    }
}
