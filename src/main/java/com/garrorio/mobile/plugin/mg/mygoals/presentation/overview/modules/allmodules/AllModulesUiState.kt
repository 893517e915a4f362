/*
 * Holds the state of the all-modules screen: the selected modules, the chosen index, the phases
 * and an optional error message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhase

/**
 * The defaults give an empty state with no error. Nothing checks selectedIndex against the size of
 * selectedModules.
 */
data class AllModulesUiState(
    val selectedModules: List<Module> = emptyList(),
    val selectedIndex: Int = 0,
    val phases: List<OverviewPhase> = emptyList(),
    val errorMessage: String? = null,
)
