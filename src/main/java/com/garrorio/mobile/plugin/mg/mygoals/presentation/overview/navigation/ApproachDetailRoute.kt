/*
 * Serializable OverviewNavRoute passing one approach identifier string to its destination.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ApproachDetailRoute(
    val approachId: String
) : OverviewNavRoute
