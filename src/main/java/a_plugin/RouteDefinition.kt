package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Describes one kind of route: its key, its class and serializer (to save and restore the route
 * stack), and how to build the route from string arguments (deep links, legacy intents).
 */
interface RouteDefinition<T : Route3> {
    val routeKey: PluginRouteKey
    val routeType: KClass<T>
    val serializer: KSerializer<T>

    fun routeFromString(context: Map<String, String>): T?
}
