/*
 * Defines the dashboard destination. It names the route by a fixed namespace and key, serializes
 * it with the route's generated serializer, and rebuilds it from any map as the same object, which
 * takes no arguments.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

object DashboardRouteDefinition : DestinationDefinition {
    private val routeKey = PluginRouteKey(
        namespace = "core",
        key = "communication-hub-dashboard",
    )

    override val routeType: KClass<DashboardRoute>
        get() = DashboardRoute::class
    override val serializer: KSerializer<DashboardRoute>
        get() = DashboardRoute.serializer()

    override fun getRouteKey(): PluginRouteKey = routeKey

    override fun routeFromString(context: Map<*, *>): Route2 = DashboardRoute
}
