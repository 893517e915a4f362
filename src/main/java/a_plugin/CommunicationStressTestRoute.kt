package a_plugin

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

public object CommunicationStressTestRoute: RouteDefinition<CommunicationStressTest> {
    @JvmField
    public val ROUTE_KEY: PluginRouteKey = PluginRouteKey("core", "communication-state-StressTest")

    override val routeKey: PluginRouteKey
        get() = ROUTE_KEY

    override val routeType: KClass<CommunicationStressTest>
        get() = CommunicationStressTest::class

    override val serializer: KSerializer<CommunicationStressTest>
        get() = CommunicationStressTest.serializer()

    /**
     * context is ignored, and the single CommunicationStressTest object is always returned.
     */
    override fun routeFromString(context: Map<String, String>): CommunicationStressTest = CommunicationStressTest
}

/** The state stress test's route, without arguments (declared nowhere; written from the route above). */
@Serializable
data object CommunicationStressTest : Route3 {
    override val routeKey: PluginRouteKey
        get() = CommunicationStressTestRoute.ROUTE_KEY
}

/** The event stress test's route, without arguments (declared nowhere; StressTestRouteObject names it). */
@Serializable
data object CommunicationEventStressTest : Route3 {
    override val routeKey: PluginRouteKey
        get() = StressTestRouteObject.routeKey
}

/** The action stress test's route, without arguments (declared nowhere; StressTestRoute names it). */
@Serializable
data object ActionStressTestDestination : Route3 {
    override val routeKey: PluginRouteKey
        get() = StressTestRoute.routeKey
}
