/*
 * Describes the mygoals flex-options screen as a serializable route with one flag that marks entry
 * through the flex-candidates deep link. Its companion object is the route definition: it supplies
 * the key, class and serializer, and turns a string map into the route.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MyGoalsFlexOptionsRoute(
    val isFlexCandidatesDeepLink: Boolean = false
): Route3 {
    /**
     * Taken from the companion, so every instance of this route shares one key.
     */
    override val routeKey get() = Definition.routeKey

    companion object Definition : RouteDefinition<MyGoalsFlexOptionsRoute> {
        private const val IS_FLEX_CANDIDATES_DEEP_LINK = "isFlexCandidatesDeepLink"

        override val routeKey = PluginRouteKey(
            domain = "mygoals",
            screen = "flex-options"
        )

        override val routeType: KClass<MyGoalsFlexOptionsRoute>
            get() = MyGoalsFlexOptionsRoute::class

        override val serializer: KSerializer<MyGoalsFlexOptionsRoute>
            get() = MyGoalsFlexOptionsRoute.serializer()

        /**
         * toBoolean gives true only for "true" in any letter case. An absent key or any other
         * text, such as "yes", gives false, which matches the constructor default.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsFlexOptionsRoute {
            return MyGoalsFlexOptionsRoute(
                isFlexCandidatesDeepLink = context[IS_FLEX_CANDIDATES_DEEP_LINK].toBoolean()
            )
        }
    }
}
