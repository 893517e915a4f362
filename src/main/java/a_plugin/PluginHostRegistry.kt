package a_plugin

import java.util.concurrent.ConcurrentHashMap

/**
 * The plugins that PluginHostActivity can host, by the host id its start intent carries.
 */
object PluginHostRegistry {
    val configs: MutableMap<String, PluginDefinition> = ConcurrentHashMap()
}
