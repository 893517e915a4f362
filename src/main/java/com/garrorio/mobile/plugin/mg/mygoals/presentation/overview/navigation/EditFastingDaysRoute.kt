/*
 * Serializable OverviewNavRoute carrying both approach and tactic identifiers to its destination.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import kotlinx.serialization.Serializable

@Serializable
data class EditFastingDaysRoute(
    val approachId: String,
    val tacticId: String
) : OverviewNavRoute
