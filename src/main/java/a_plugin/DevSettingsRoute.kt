/*
 * Defines the dev settings route with key ("core", "dev-settings"), its type and its serializer.
 * The destination object reads its routeKey from DevSettingsRoute, so both share one key.
 */
package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The core plugin's dev settings screen: one route without arguments.
 */
@Serializable
data object DevSettingsDestination : Route3 {
    override val routeKey: PluginRouteKey
        get() = DevSettingsRoute.routeKey
}

object DevSettingsRoute : RouteDefinition<DevSettingsDestination> {
    override val routeKey = PluginRouteKey("core", "dev-settings")
    override val routeType: KClass<DevSettingsDestination>
        get() = DevSettingsDestination::class
    override val serializer: KSerializer<DevSettingsDestination>
        get() = DevSettingsDestination.serializer()

    /**
     * The context map is ignored. Any input, including an empty map, yields the same object.
     */
    override fun routeFromString(context: Map<String, String>): DevSettingsDestination {
        return DevSettingsDestination
    }
}
