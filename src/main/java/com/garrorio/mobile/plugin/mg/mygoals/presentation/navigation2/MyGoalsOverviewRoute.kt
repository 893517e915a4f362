/*
 * Describes the navigation route to the goals overview screen: three optional ids and three flags
 * that default to off. The companion acts as the route's definition, exposing the same key, class
 * and serializer, and rebuilding a route from a string map of parameters.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data class MyGoalsOverviewRoute(
    val programId: String? = null,
    val moduleId: String? = null,
    val knowledgeNuggetId: String? = null,
    val showPhaseCompletedModal: Boolean = false,
    val showApproachSelection: Boolean = false,
    val isIntegrated: Boolean = false,
): Route3 {
    /**
     * Reads the companion's shared key, so a route value and its definition always resolve to the
     * same key.
     */
    override val routeKey: PluginRouteKey
        get() = ROUTE_KEY

    companion object Definition : RouteDefinition<MyGoalsOverviewRoute> {
        /**
         * These key strings match the property names, so map entries line up with the serialized
         * field names.
         */
        private const val PROGRAM_ID = "programId"
        private const val MODULE_ID = "moduleId"
        private const val KNOWLEDGE_NUGGET_ID = "knowledgeNuggetId"
        private const val SHOW_PHASE_COMPLETED_MODAL = "showPhaseCompletedModal"
        private const val SHOW_APPROACH_SELECTION = "showApproachSelection"
        private const val IS_INTEGRATED = "isIntegrated"
        private val ROUTE_KEY = PluginRouteKey("mygoals", "overview")

        override val routeKey: PluginRouteKey
            get() = ROUTE_KEY
        override val routeType: KClass<MyGoalsOverviewRoute>
            get() = MyGoalsOverviewRoute::class
        /**
         * This resolves to the serializer that the kotlinx.serialization plugin generates for the
         * class.
         */
        override val serializer: KSerializer<MyGoalsOverviewRoute>
            get() = serializer()

        /**
         * Absent ids stay null. Flags use Kotlin's nullable toBoolean, so only a case-insensitive
         * "true" yields true; a missing key, "1" or "yes" all give false.
         */
        override fun routeFromString(context: Map<String, String>) =
            MyGoalsOverviewRoute(
                programId = context[PROGRAM_ID],
                moduleId = context[MODULE_ID],
                knowledgeNuggetId = context[KNOWLEDGE_NUGGET_ID],
                showPhaseCompletedModal = context[SHOW_PHASE_COMPLETED_MODAL].toBoolean(),
                showApproachSelection = context[SHOW_APPROACH_SELECTION].toBoolean(),
                isIntegrated = context[IS_INTEGRATED].toBoolean(),
            )
    }
}
