/*
 * Route definition for the action stress test destination. It exposes a fixed plugin route key,
 * the destination class and its serializer.
 */
package a_plugin

import kotlinx.serialization.KSerializer

import kotlin.reflect.KClass

object StressTestRoute : RouteDefinition<ActionStressTestDestination> {

    override val routeKey: PluginRouteKey get() = ROUTE_KEY

    override val routeType: KClass<ActionStressTestDestination> get() = ActionStressTestDestination::class

    override val serializer: KSerializer<ActionStressTestDestination> get() = ActionStressTestDestination.serializer()

    /**
     * The context map is ignored, and every call returns the single ActionStressTestDestination
     * object.
     */
    override fun routeFromString(context: Map<String, String>): ActionStressTestDestination = ActionStressTestDestination

    private val ROUTE_KEY =
        PluginRouteKey(
            "core",
            "communication-action-StressTest"
        )
}
