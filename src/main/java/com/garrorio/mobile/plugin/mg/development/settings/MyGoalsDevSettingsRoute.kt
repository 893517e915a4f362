/*
 * Defines the serializable route for the my goals dev settings screen, which takes no arguments,
 * together with its definition: the key "mygoals" / "dev-settings", the route class, its
 * serializer and a parser. Because the route is a data object, routeFromString ignores the context
 * map and always returns the single instance.
 */
package com.garrorio.mobile.plugin.mg.development.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass
import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition

@Serializable
data object MyGoalsDevSettingsRoute : Route3 {
    /**
     * Delegates to Definition so the key is declared in one place only.
     */
    override val routeKey: PluginRouteKey
        get() = Definition.routeKey

    object Definition : RouteDefinition<MyGoalsDevSettingsRoute> {
        override val routeKey: PluginRouteKey = PluginRouteKey("mygoals", "dev-settings")

        override val routeType: KClass<MyGoalsDevSettingsRoute>
            get() = MyGoalsDevSettingsRoute::class

        override val serializer: KSerializer<MyGoalsDevSettingsRoute>
            get() = MyGoalsDevSettingsRoute.serializer()

        override fun routeFromString(context: Map<String, String>): MyGoalsDevSettingsRoute = MyGoalsDevSettingsRoute
    }
}
