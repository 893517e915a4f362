/*
 * Serializable ModulesRoute destination that carries a module ID and a nugget ID, both required
 * and non-null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class KnowledgeNuggetRoute(
    val moduleId: String,
    val nuggetId: String,
) : ModulesRoute
