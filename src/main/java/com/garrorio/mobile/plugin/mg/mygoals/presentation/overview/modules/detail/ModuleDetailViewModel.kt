/*
 * Holds the detail state of one module for a screen and lets the user reset it. The module is
 * taken from the overview mediator's active program when it is there. Otherwise, when a programId
 * is given, it is fetched through GetModuleUseCase. A reset runs DeleteModuleUseCase and reports
 * its progress through isResetting and resetError. A failed reset stays flagged until
 * dismissResetError is called.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail

import androidx.lifecycle.ViewModel
import a_plugin.Logger2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.DeleteModuleUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.models.ModuleUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.GetModuleUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model.GetModuleUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.mapper.toModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module

import kotlinx.coroutines.flow.asStateFlow

class ModuleDetailViewModel(
    private val moduleId: String,
    private val programId: String?,
    private val overviewMediator: OverviewMediator,
    private val deleteModuleUseCase: DeleteModuleUseCase,
    private val getModuleUseCase: GetModuleUseCase,
) : ViewModel() {

    /**
     * Null covers several cases: not loaded yet, still loading, not found, fetch failed and
     * mapping failed. Observers cannot tell these cases apart.
     */
    private val _module = MutableStateFlow<Module?>(null)
    val module: StateFlow<Module?> = _module.asStateFlow()

    private val _isResetting = MutableStateFlow(false)
    val isResetting: StateFlow<Boolean> = _isResetting.asStateFlow()

    private val _resetError = MutableStateFlow(false)
    val resetError: StateFlow<Boolean> = _resetError.asStateFlow()

    init {
        viewModelScope.launch {
            // This collector runs for the whole life of the ViewModel, and every mediator emission
            // looks up the module again. Emissions are handled one at a time, so while a direct
            // fetch is being collected, newer mediator states wait.
            overviewMediator.overviewMediatorState.collect { overviewMediatorState ->
                // A reload's Loading and failure hold no program: the module shown stays (it fell to the skeleton for good).
                if ((overviewMediatorState.isLoading || overviewMediatorState.error != null) && _module.value != null) return@collect
                // This searches every phase of the active program and takes the first module whose
                // id matches. The result is null when there is no active program or no match.
                val moduleFromMediator = overviewMediatorState.activeProgram?.phases
                    ?.flatMap { it.modules }?.find { it.id == moduleId }
                
                if (moduleFromMediator != null) {
                    _module.value = moduleFromMediator
                } else if (programId != null) {
                    // Not in the mediator's active program: fetch it directly
                    withContext(Dispatchers.IO) {
                        // Every emission overwrites _module. A Loading emission therefore clears
                        // any module shown from an earlier fetch.
                        getModuleUseCase(moduleId, programId).collect { moduleState ->
                            when (moduleState) {
                                is GetModuleUseCaseState.Success -> {
                                    try {
                                        _module.value = moduleState.module.toModule()
                                    } catch (e: Exception) {
                                        // A mapping failure is logged and then treated like a
                                        // module that was not found.
                                        Logger2.error("Error mapping module with id: $moduleId", throwable = e)
                                        _module.value = null
                                    }
                                }
                                is GetModuleUseCaseState.Failure -> {
                                    _module.value = null
                                }
                                is GetModuleUseCaseState.Loading -> {
                                    Logger2.info("Loading module with id: $moduleId")
                                    _module.value = null
                                }
                            }
                        }
                    }
                } else {
                    _module.value = null
                    Logger2.error("Error loading module detail for moduleId: $moduleId - module not found in mediator and programId is null, cannot fetch module")
                }
            }
        }
    }

    fun reloadModules() {
        // The new states reach the collector in init, and the guard there keeps the current module
        // visible during loading or failure.
        overviewMediator.refresh()
    }

    fun onResetModule() {
        // This ignores repeated taps while a reset is running. The flag is set before the
        // coroutine launches, so the guard takes effect at once.
        if (_isResetting.value) return
        _isResetting.value = true
        // Any error left from an earlier attempt is cleared before the new reset starts.
        _resetError.value = false
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteModuleUseCase(moduleId).collect { state ->
                    when (state) {
                        ModuleUpdateState.Loading -> {
                            _isResetting.value = true
                        }
                        // Success only clears the flag. The module shown is not changed here.
                        ModuleUpdateState.Success -> {
                            _isResetting.value = false
                        }
                        is ModuleUpdateState.Error -> {
                            _isResetting.value = false
                            _resetError.value = true
                        }
                    }
                }
            }
        }
    }

    /**
     * The UI calls this after it has shown the reset error.
     */
    fun dismissResetError() {
        _resetError.value = false
    }
}
