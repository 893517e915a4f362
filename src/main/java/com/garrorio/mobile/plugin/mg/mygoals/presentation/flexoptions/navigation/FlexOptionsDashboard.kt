/*
 * Serializable object used as the type-safe route key for the dashboard destination.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation

import kotlinx.serialization.Serializable

@Serializable
object FlexOptionsDashboard
