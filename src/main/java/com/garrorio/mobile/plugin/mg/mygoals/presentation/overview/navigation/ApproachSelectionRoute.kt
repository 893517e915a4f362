/*
 * Argument-free OverviewNavRoute; one shared object serves each navigation to it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import kotlinx.serialization.Serializable

@Serializable
object ApproachSelectionRoute : OverviewNavRoute
