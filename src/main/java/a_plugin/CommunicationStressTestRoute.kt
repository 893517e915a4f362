package a_plugin

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

public object CommunicationStressTestRoute: RouteDefinition {
    @JvmField
    public val ROUTE_KEY: PluginRouteKey = PluginRouteKey("core", "communication-state-StressTest")

    override val routeKey: PluginRouteKey
        get() = ROUTE_KEY

    override val routeType: KClass<out Route3>
        get() = CommunicationStressTest::class

    override val serializer: KSerializer<out Route3>
        get() = CommunicationStressTest.serializer()

    /**
     * context is ignored, and the single CommunicationStressTest object is always returned.
     */
    override fun routeFromString(context: Map<Any?, Any?>): Route3 = CommunicationStressTest
}
