/*
 * Serializable destination carrying one program id string, implementing the sealed overview route
 * type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PreferencesRoute(val programId: String) : OverviewNavRoute
