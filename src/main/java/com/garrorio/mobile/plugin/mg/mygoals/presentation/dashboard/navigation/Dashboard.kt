/*
 * Serializable route key for the dashboard destination in the dashboard navigation graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation

import kotlinx.serialization.Serializable

@Serializable
object Dashboard
