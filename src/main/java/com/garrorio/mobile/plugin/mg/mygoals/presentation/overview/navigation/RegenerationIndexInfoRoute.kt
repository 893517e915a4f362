/*
 * Serializable singleton destination with no arguments, one of the sealed overview route's
 * implementations.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import kotlinx.serialization.Serializable

@Serializable
object RegenerationIndexInfoRoute : OverviewNavRoute
