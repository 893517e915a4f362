package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

object StressTestRouteObject : RouteDefinition {
    override val routeKey: PluginRouteKey =
        PluginRouteKey("core", "communication-event-StressTest")

    override val routeType: KClass<*> get() = StressTestRoute::class

    override val serializer: KSerializer<*> get() = StressTestRoute.serializer()

    /**
     * The route carries no arguments, so the context map is ignored and the single instance is
     * returned.
     */
    override fun routeFromString(context: Map<*, *>): Route = StressTestRoute
}
