/*
 * Describes the navigation route to the MyGoals programs screen, with its companion acting as the
 * route's definition: key, class, serializer and a builder from a string map.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data class MyGoalsProgramsRoute(
    val isIntegrated: Boolean = false,
    val launchSource: String? = null,
    val startProgramId: String? = null,
): Route3 {
    /**
     * Delegates to the companion, so every instance reports the same key whatever its arguments.
     */
    override val routeKey: PluginRouteKey get() = Definition.routeKey

    companion object Definition : RouteDefinition<MyGoalsProgramsRoute> {
        private const val IS_INTEGRATED = "isIntegrated"
        private const val LAUNCH_SOURCE = "launchSource"
        private const val START_PROGRAM_ID = "startProgramId"

        override val routeKey = PluginRouteKey("mygoals", "programs")
        override val routeType: KClass<MyGoalsProgramsRoute> get() = MyGoalsProgramsRoute::class
        override val serializer: KSerializer<MyGoalsProgramsRoute> get() = MyGoalsProgramsRoute.serializer()
        /**
         * Missing keys give null for the two strings; isIntegrated is true only when the value is
         * "true" in any letter case, so an absent value or "yes" yields false.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsProgramsRoute =
            MyGoalsProgramsRoute(
                isIntegrated = context[IS_INTEGRATED].toBoolean(),
                launchSource = context[LAUNCH_SOURCE],
                startProgramId = context[START_PROGRAM_ID]
            )
    }
}
