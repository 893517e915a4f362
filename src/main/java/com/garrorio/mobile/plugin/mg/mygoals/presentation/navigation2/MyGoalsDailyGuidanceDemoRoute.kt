/*
 * Describes the data-free route object for the Daily Guidance demo, whose nested definition
 * supplies its key, runtime class and serializer, and rebuilds it from string context.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import a_plugin.RouteDefinition
import a_plugin.PluginRouteKey
import a_plugin.Route3
import kotlin.reflect.KClass

/**
 * Top-level route to the Daily Guidance demo.
 */
@Serializable
data object MyGoalsDailyGuidanceDemoRoute : Route3 {

    /**
     * Delegating to the definition keeps the instance and its definition on one key.
     */
    override val routeKey: PluginRouteKey
        get() = Definition.routeKey

    object Definition : RouteDefinition<MyGoalsDailyGuidanceDemoRoute> {
        override val routeKey = PluginRouteKey("mygoals", "dailyguidance-demo")
        override val routeType: KClass<MyGoalsDailyGuidanceDemoRoute>
            get() = MyGoalsDailyGuidanceDemoRoute::class
        override val serializer: KSerializer<MyGoalsDailyGuidanceDemoRoute>
            get() = MyGoalsDailyGuidanceDemoRoute.serializer()
        /**
         * The context is ignored, so every map, empty included, yields the same single instance.
         */
        override fun routeFromString(context: Map<String, String>) = MyGoalsDailyGuidanceDemoRoute
    }

}
