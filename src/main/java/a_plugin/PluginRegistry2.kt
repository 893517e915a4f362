/*
 * Keeps one shared list of plugins, looked up by path, and refuses a second plugin with a path
 * already present.
 */
package a_plugin

import java.util.ArrayList

object PluginRegistry2 {
    val plugins = ArrayList<Plugin>()

    /**
     * A duplicate throws in a debug environment; otherwise it is logged and dropped, so the first
     * registration stays.
     */
    fun registerPlugin(plugin: Plugin) {
        if (findPlugin(plugin.path) != null) {
            if (AppEnvironment.current().isDebug) {
                throw IllegalArgumentException("Plugin with path ${plugin.path} is already registered!")
            }
            Logger2.log(6, "No-Op: Plugin with path ${plugin.path} is already registered!", null)
            return
        }

        plugins.add(plugin)
    }

    /**
     * Linear scan returning the earliest plugin with this path, or null when none matches.
     */
    fun findPlugin(path: String): Plugin? = plugins.firstOrNull { it.path == path }
}
