/*
 * Sealed marker type, so only types in this module and package can implement it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

sealed interface OverviewNavRoute
