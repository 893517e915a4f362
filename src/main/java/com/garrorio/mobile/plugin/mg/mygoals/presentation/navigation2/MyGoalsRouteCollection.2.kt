package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.DestinationRegistry
import common_plugin.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object MyGoalsRouteCollection {
    /**
     * Payloads with extra fields still decode instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Keyed by routeKey.route. If two definitions share a route, associateBy keeps the later one
     * without any error.
     */
    private val definitionsByKey = listOf(
        MyGoalsDashboardRoute.Definition,
        MyGoalsOverviewRoute.Definition,
        MyGoalsProgramsRoute.Definition,
        MyGoalsMealAnalysisRoute.Definition,
        MyGoalsFlexOptionsRoute.Definition,
        MyGoalsOnboardingRoute.Definition,
        MyGoalsDemoRoute.Definition,
        MyGoalsGoalFitDemoRoute.Definition,
        MyGoalsDailyGuidanceDemoRoute.Definition,
        MyGoalsTodayDemoRoute.Definition,
        MyGoalsRegenerationIndexDemoRoute.Definition,
    ).associateBy { it.routeKey.route }

    /**
     * Returns null for an unknown key. A payload that is not valid for the serializer throws.
     */
    fun decode(key: String, payload: String): Route? {
        val definition = definitionsByKey[key] ?: return null
        return json.decodeFromString(definition.serializer, payload)
    }

    fun encode(route: Route): String {
        // Throws NoSuchElementException if the route's key is not in definitionsByKey.
        val definition = definitionsByKey.getValue(route.routeKey.route)
        // The definition was looked up by this route's own key, so its serializer is expected to
        // match the route's class.
        val serializer = definition.serializer as KSerializer<Route>
        return json.encodeToString(serializer, route)
    }

    fun routeFor(key: String, context: Map<String, String>): Route? {
        val definition = definitionsByKey[key] ?: return null
        return definition.routeFromString(context)
    }

    fun makeRegistry(): DestinationRegistry =
        DestinationRegistry().apply {
            registerPublicRoutes(this)
        }

    /**
     * Keep this list in step with definitionsByKey, so every registered route can also be encoded
     * and decoded.
     */
    fun registerPublicRoutes(registry: DestinationRegistry) {
        registry.register(MyGoalsDashboardRoute.Definition) { _ -> }
        registry.register(MyGoalsOverviewRoute.Definition) { _ -> }
        registry.register(MyGoalsProgramsRoute.Definition) { _ -> }
        registry.register(MyGoalsMealAnalysisRoute.Definition) { _ -> }
        registry.register(MyGoalsFlexOptionsRoute.Definition) { _ -> }
        registry.register(MyGoalsOnboardingRoute.Definition) { _ -> }
        registry.register(MyGoalsDemoRoute.Definition) { _ -> }
        registry.register(MyGoalsGoalFitDemoRoute.Definition) { _ -> }
        registry.register(MyGoalsDailyGuidanceDemoRoute.Definition) { _ -> }
        registry.register(MyGoalsTodayDemoRoute.Definition) { _ -> }
        registry.register(MyGoalsRegenerationIndexDemoRoute.Definition) { _ -> }
    }

}
