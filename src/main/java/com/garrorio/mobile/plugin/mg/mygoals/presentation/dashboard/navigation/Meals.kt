/*
 * Serializable route key for the meals list destination.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation

import kotlinx.serialization.Serializable

@Serializable
object Meals
