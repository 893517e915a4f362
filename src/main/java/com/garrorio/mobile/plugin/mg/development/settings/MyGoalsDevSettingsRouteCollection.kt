/*
 * Registers the dev settings route definition with the given registry. The content lambda casts
 * the route it receives and draws it through routeContent.
 */
package com.garrorio.mobile.plugin.mg.development.settings

import a_plugin.DestinationRegistry

object MyGoalsDevSettingsRouteCollection {
    private const val DEMO_ROUTE_KEY = "mygoals:demo"

    fun registerPublicRoutes(registry: DestinationRegistry) {
        registry.register(MyGoalsDevSettingsRoute.Definition) { route ->
            ComposableSingletonsMyGoalsDevSettingsRoute.routeContent(route as MyGoalsDevSettingsRoute)
        }
    }
}
