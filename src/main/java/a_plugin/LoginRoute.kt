package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

object LoginRoute : RouteDefinition {
    val loginRouteKey = PluginRouteKey("core", "login")
    override val routeKey: PluginRouteKey
        get() = loginRouteKey
    override val routeType: KClass<*>
        get() = CoreLoginRoute::class
    override val serializer: KSerializer<CoreLoginRoute>
        get() = CoreLoginRoute.serializer()

    /**
     * The context map is ignored, so every call resolves to the single CoreLoginRoute object.
     */
    override fun routeFromString(context: Map<*, *>) = CoreLoginRoute
}
