/*
 * Defines the core/login route as a fixed key, the CoreLoginRoute type and its serializer.
 */
package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

object LoginRoute : RouteDefinition<CoreLoginRoute> {
    val loginRouteKey = PluginRouteKey("core", "login")
    override val routeKey: PluginRouteKey
        get() = loginRouteKey
    override val routeType: KClass<CoreLoginRoute>
        get() = CoreLoginRoute::class
    override val serializer: KSerializer<CoreLoginRoute>
        get() = CoreLoginRoute.INSTANCE.serializer()

    /**
     * The context map is ignored; every call returns the same CoreLoginRoute instance.
     */
    override fun routeFromString(context: Map<String, String>) = CoreLoginRoute.INSTANCE
}
