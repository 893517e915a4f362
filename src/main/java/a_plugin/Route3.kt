/*
 * Kotlin interface requiring implementers to supply a read-only routeKey.
 */
package a_plugin

interface Route3 {
    val routeKey: PluginRouteKey
}
