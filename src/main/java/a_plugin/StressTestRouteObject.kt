/*
 * Registers the CommunicationEventStressTest destination under a fixed route key, along with its
 * type and serializer. routeFromString ignores the map and always returns the
 * CommunicationEventStressTest object.
 */
package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

object StressTestRouteObject : RouteDefinition<CommunicationEventStressTest> {
    override val routeKey: PluginRouteKey =
        PluginRouteKey("core", "communication-event-StressTest")

    override val routeType: KClass<CommunicationEventStressTest> get() = CommunicationEventStressTest::class

    override val serializer: KSerializer<CommunicationEventStressTest> get() = CommunicationEventStressTest.serializer()

    override fun routeFromString(context: Map<String, String>): CommunicationEventStressTest = CommunicationEventStressTest
}
