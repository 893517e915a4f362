package a_plugin

import kotlinx.serialization.KSerializer

import kotlin.reflect.KClass

object StressTestRoute : DestinationDefinition {

    override fun getRouteKey(): PluginRouteKey = ROUTE_KEY

    /**
     * Type and serializer must name the same destination.
     */
    override fun getRouteType(): KClass<out Route3> = ActionStressTestDestination::class

    override fun getSerializer(): KSerializer<out Route3> = ActionStressTestDestination.serializer()

    /**
     * context is ignored; the destination takes no arguments, so every input resolves to the same
     * route.
     */
    override fun routeFromString(context: Map<String?, String>): Route3 = ActionStressTestDestination

    private val ROUTE_KEY =
        PluginRouteKey(
            "core",
            "communication-action-StressTest"
        )
}
