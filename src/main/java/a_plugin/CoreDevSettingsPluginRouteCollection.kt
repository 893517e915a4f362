/*
 * Holds one login route, falling back to DefaultLoginRoute when none is given.
 */
package a_plugin

data class CoreDevSettingsPluginRouteCollection(val loginRoute: Route = DefaultLoginRoute) {
}
