/*
 * Serializable singleton destination with no arguments, implementing the sealed overview route
 * type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import kotlinx.serialization.Serializable

@Serializable
object OverviewRoute : OverviewNavRoute
