package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

object DevSettingsRoute : RouteDefinition {
    override val routeKey = PluginRouteKey("core", "dev-settings")
    override val routeType: KClass<*>
        get() = DevSettingsDestination::class
    override val serializer: KSerializer<*>
        get() = DevSettingsDestination.serializer()

    /**
     * The context is ignored: every string maps to the single destination object.
     */
    override fun routeFromString(context: Map<String, String>): Route3 {
        return DevSettingsDestination
    }
}
