/*
 * Reads navigation arguments from a saved Bundle, decoding each value through the NavType
 * registered for its key.
 */
package a_plugin

import android.os.Bundle

internal class BundleArgumentsReader(
    private val savedState: Bundle,
    private val typeMap: Map<String, NavType<*>>
) : NavArgumentsReader() {
    override fun containsKey(key: String): Boolean =
        PluginHelpers.hasKey(key, savedState)

    /**
     * Keys without a registered NavType yield null.
     */
    override fun getValue(key: String): Any? =
        typeMap[key]?.a(key, savedState)
}
