/*
 * Serializable navigation destination in the overview route family, carrying two string ids as its
 * arguments.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import kotlinx.serialization.Serializable

@Serializable
data class EditFastingTimeRoute(val approachId: String, val tacticId: String) :
    OverviewNavRoute
