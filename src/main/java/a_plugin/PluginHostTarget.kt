/*
 * Pairs a route with a navigation presentation hint as one data value.
 */
package a_plugin

data class PluginHostTarget(
    val route: Route3,
    val presentation: NavigationHint,
)
