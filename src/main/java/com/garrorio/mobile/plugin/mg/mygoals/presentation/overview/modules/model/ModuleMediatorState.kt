/*
 * Holds the state of a screen as exactly one case: loading, an error with its message, or success
 * with the programs and modules.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

sealed class ModuleMediatorState {
    /**
     * Loading is a single shared object that carries no data.
     */
    object Loading : ModuleMediatorState()

    data class Error(val errorMessage: String) : ModuleMediatorState()

    data class Success(
        val overviewPrograms: List<OverviewProgram>,
        val modules: List<Module>
    ) : ModuleMediatorState()
}
