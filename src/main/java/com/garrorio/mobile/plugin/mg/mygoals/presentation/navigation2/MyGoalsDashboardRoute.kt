/*
 * Describes the mygoals dashboard screen as a serializable route carrying one openMeals flag. Its
 * companion object is the route definition: it supplies the key, class and serializer, and
 * rebuilds the route from a string map.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MyGoalsDashboardRoute(
    val openMeals: Boolean = false
): Route3 {

    /**
     * Delegates to the companion, so every instance reports the same key that the definition
     * registers.
     */
    override val routeKey get() = Definition.routeKey

    companion object Definition : RouteDefinition<MyGoalsDashboardRoute> {
        private const val OPEN_MEALS = "openMeals"

        override val routeKey = PluginRouteKey(
            domain = "mygoals",
            screen = "dashboard"
        )

        override val routeType: KClass<MyGoalsDashboardRoute>
            get() = MyGoalsDashboardRoute::class

        override val serializer: KSerializer<MyGoalsDashboardRoute>
            get() = MyGoalsDashboardRoute.serializer()

        /**
         * A missing openMeals entry, or any value other than "true" in any letter case, gives
         * false: "TRUE" gives true, "1" gives false.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsDashboardRoute {
            return MyGoalsDashboardRoute(
                openMeals = context[OPEN_MEALS].toBoolean()
            )
        }
    }
}
