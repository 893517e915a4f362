/*
 * Describes a serializable route under the key ("mygoals", "onboarding") that carries an optional
 * program id and three flags. The companion object acts as its route definition: it supplies the
 * key, the class and the serializer, and rebuilds a route from a string map. The instance routeKey
 * reads the companion's key, so both always agree.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data class MyGoalsOnboardingRoute(
    val programId: String? = null,
    val isOnboardingFinished: Boolean = false,
    val hasParentPlugin: Boolean = false,
    val isIntegrated: Boolean = false,
): Route3 {
    companion object Definition : RouteDefinition<MyGoalsOnboardingRoute> {
        override val routeKey: PluginRouteKey = PluginRouteKey("mygoals", "onboarding")
        override val routeType: KClass<MyGoalsOnboardingRoute>
            get() = MyGoalsOnboardingRoute::class
        override val serializer: KSerializer<MyGoalsOnboardingRoute>
            get() = serializer()

        private const val PROGRAM_ID = "programId"
        private const val IS_ONBOARDING_FINISHED = "isOnboardingFinished"
        private const val HAS_PARENT_PLUGIN = "hasParentPlugin"
        private const val IS_INTEGRATED = "isIntegrated"

        /**
         * A missing key leaves programId null and each flag false, matching the constructor
         * defaults. toBoolean gives true only for "true" in any letter case, so "1" or "yes"
         * become false.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsOnboardingRoute =
            MyGoalsOnboardingRoute(
                programId = context[PROGRAM_ID],
                isOnboardingFinished = context[IS_ONBOARDING_FINISHED]?.toBoolean() == true,
                hasParentPlugin = context[HAS_PARENT_PLUGIN]?.toBoolean() == true,
                isIntegrated = context[IS_INTEGRATED]?.toBoolean() == true,
            )
    }

    override val routeKey: PluginRouteKey
        get() = Definition.routeKey
}
