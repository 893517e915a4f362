/*
 * Serializable ModulesRoute destination that is keyed by a module ID.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation

import kotlinx.serialization.Serializable

/**
 * programId defaults to null, so moduleId alone is enough to build this route.
 */
@Serializable
internal data class ModuleDetailRoute(
    val moduleId: String,
    val programId: String? = null,
) : ModulesRoute
