/*
 * Turns the navigator's current back stack and presented modal flows into a JSON snapshot kept in
 * a shared state flow. saveNavigationState reads the navigator, maps its modal stack to specs and
 * hands both to buildSavedState. buildSavedState encodes every route through the destination
 * registry. It returns either a succeeded result carrying the JSON text or a discarded result
 * carrying a reason.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.DestinationRegistry
import a_plugin.EmptyRoutes
import a_plugin.LiveStateFlow
import a_plugin.NavSnapshotResult
import a_plugin.PluginNavigator
import a_plugin.PresentedFlowSpec
import a_plugin.ResolvedScreen
import a_plugin.Route3
import a_plugin.SnapshotDiscarded
import a_plugin.SnapshotSucceeded
import a_plugin.UnresolvedRoute
import a_plugin.readableRecord
import a_plugin.toJsonObject

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Snapshots the host's pushed routes + presented flows into [savedJson]
 * (or `null` on discard, logging a `"save"` failure). Presented-flow entries
 * are flattened as `[rootRoute, ...pushedRoutes]` per [PresentedFlowSpec].
 * No-op while [restoreHandled] is false.
 */
internal fun saveNavigationState(
    model: PluginNavigator,
    restoreHandled: LiveStateFlow<Boolean>,
    savedJson: LiveStateFlow<String?>,
) {
    // Saves are ignored until restoreSavedNavigation has handled the initial restore result and
    // set this flag.
    if (!restoreHandled.value) return
    val routes = model.routes()
    // Each presented flow is copied into a plain spec, with its pushed routes read out as a list.
    val modalStack = model.modalStack.map { presented ->
        PresentedFlowSpec(
            rootRoute = presented.rootRoute,
            pushedRoutes = presented.pushedRoutes.readableRecord().list,
            hint = presented.hint,
        )
    }
    when (val state = buildSavedState(routes, modalStack, model.registry)) {
        is SnapshotDiscarded -> {
            // A discard clears savedJson, so no earlier snapshot is kept alongside the failure
            // log.
            savedJson.value = null
            logRestoreFailure("save", state.reason)
        }
        is SnapshotSucceeded -> savedJson.value = state.json
    }
}

private fun buildSavedState(
    pushedRoutes: List<Route3>,
    presentedFlows: List<PresentedFlowSpec>,
    registry: DestinationRegistry,
): NavSnapshotResult {
    // An empty back stack is discarded with EmptyRoutes instead of saving an empty array.
    if (pushedRoutes.isEmpty()) return SnapshotDiscarded(EmptyRoutes)

    val encodedRoutes = buildList {
        for (route in pushedRoutes) {
            // The return inside these inline builders exits buildSavedState, so one unresolvable
            // route discards the whole snapshot.
            when (val result = registry.encode(route)) {
                is ResolvedScreen -> add(result.screen.toJsonObject())
                is UnresolvedRoute -> return SnapshotDiscarded(result.reason)
            }
        }
    }

    return buildJsonObject {
        put("version", 4)
        put("pushedRoutes", JsonArray(encodedRoutes))
        // The presentedFlows key is left out entirely when no flows are presented.
        if (presentedFlows.isNotEmpty()) {
            put("presentedFlows", JsonArray(
                presentedFlows.map { flow ->
                    buildJsonObject {
                        put("hint", flow.hint.name)
                        put("routes", JsonArray(
                            buildList {
                                // For example, a flow with root A and pushed routes [B, C] is
                                // written as routes [A, B, C], root first.
                                for (route in listOf(flow.rootRoute) + flow.pushedRoutes) {
                                    when (val result = registry.encode(route)) {
                                        is ResolvedScreen ->
                                            add(result.screen.toJsonObject())
                                        is UnresolvedRoute ->
                                            return SnapshotDiscarded(result.reason)
                                    }
                                }
                            }
                        ))
                    }
                }
            ))
        }
    }.toString().let(::SnapshotSucceeded)
}
