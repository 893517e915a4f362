/*
 * Holds what the modules overview shows: a module list that stays null until known, and a loading
 * flag that starts true.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module

data class OverviewModulesUiState(val modules: List<Module>? = null, val isLoading: Boolean = true)
