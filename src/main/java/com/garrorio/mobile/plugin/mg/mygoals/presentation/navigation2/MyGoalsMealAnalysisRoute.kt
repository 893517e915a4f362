/*
 * Declares a serializable route to a meal analysis screen, holding an optional analysis id and a
 * flag for going on to dish identification. Its companion supplies the key, class and serializer
 * and rebuilds a route from a string map.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data class MyGoalsMealAnalysisRoute(
    val mealAnalysisId: String? = null,
    val navigateToDishIdent: Boolean = false
) : Route3 {
    /**
     * All instances share the companion's key, whatever their field values.
     */
    override val routeKey: PluginRouteKey
        get() = Definition.routeKey

    companion object Definition: RouteDefinition<MyGoalsMealAnalysisRoute> {
        private const val MEAL_ANALYSIS_ID = "mealAnalysisId"
        private const val NAVIGATE_TO_DISH_IDENT = "navigateToDishIdent"
        override val routeKey: PluginRouteKey = PluginRouteKey("mygoals", "meal-analysis")

        /**
         * A missing id key leaves the id null, while the flag needs the text "true" in any case,
         * so "TRUE" gives true and an absent key gives false.
         */
        override fun routeFromString(context: Map<String, String>): MyGoalsMealAnalysisRoute =
            MyGoalsMealAnalysisRoute(
                mealAnalysisId = context[MEAL_ANALYSIS_ID],
                navigateToDishIdent = context[NAVIGATE_TO_DISH_IDENT].toBoolean()
            )

        override val routeType: KClass<MyGoalsMealAnalysisRoute>
            get() = MyGoalsMealAnalysisRoute::class
        override val serializer: KSerializer<MyGoalsMealAnalysisRoute>
            get() = MyGoalsMealAnalysisRoute.serializer()
    }
}
