/*
 * Defines a serializable singleton route. Its nested Definition supplies the route key, the Kotlin
 * class and the serializer, and rebuilds the route from a string map.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

/**
 * Demo route for the today section.
 */
@Serializable
data object MyGoalsTodayDemoRoute : Route3 {
    object Definition : RouteDefinition<MyGoalsTodayDemoRoute> {
        override val routeKey: PluginRouteKey = PluginRouteKey("mygoals", "today-demo")
        override val routeType: KClass<MyGoalsTodayDemoRoute>
            get() = MyGoalsTodayDemoRoute::class
        override val serializer: KSerializer<MyGoalsTodayDemoRoute>
            get() = serializer()
        /**
         * The context map is ignored, so any input returns the same singleton.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsTodayDemoRoute =
            MyGoalsTodayDemoRoute
    }

    /**
     * Delegates to Definition, so the instance key and the definition key always match.
     */
    override val routeKey: PluginRouteKey
        get() = Definition.routeKey
}
