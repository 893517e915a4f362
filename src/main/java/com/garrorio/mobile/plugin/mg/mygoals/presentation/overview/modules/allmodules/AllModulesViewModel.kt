package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AllModulesViewModel(
    overviewMediator: OverviewMediator
) : ViewModel() {

    private val _state = MutableStateFlow(AllModulesUiState())

    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                val activeProgram = mediatorState.activeProgram ?: return@collect

                // Phases up to and including the active one; none if the active phase is not found
                val targetIndex =
                    activeProgram.phases?.indexOfFirst { it.id == mediatorState.activePhase?.id }?.plus(
                        1
                    ) ?: 0

                // Example: if the active phase is the third of five, targetIndex is 3, phases 0 to
                // 2 are offered and newIndex becomes 2.
                val availablePhases = activeProgram.phases?.take(targetIndex) ?: return@collect

                // The first load selects the active phase's position; later emissions keep the
                // chosen index while it is still offered, else select the active phase's position
                // (a chosen first tab, index 0, was taken for no choice and moved).
                val newIndex = if (_state.value.phases.isEmpty()) {
                    availablePhases.indexOfFirst { it.id == mediatorState.activePhase?.id }
                } else {
                    _state.value.selectedIndex.takeIf { it in availablePhases.indices }
                        ?: availablePhases.indexOfFirst { it.id == mediatorState.activePhase?.id }
                }
                // -1 means the active phase is not in the list, so the previous state is kept.
                if (newIndex == -1) return@collect
                val newModules = availablePhases[newIndex].modules

                _state.value = AllModulesUiState(
                    selectedModules = newModules,
                    selectedIndex = newIndex,
                    phases = availablePhases
                )
            }
        }
    }

    fun onSelectedIndexChanged(index: Int) {
        viewModelScope.launch {
            // index must lie within the current phases list.
            val newModules = _state.value.phases[index].modules

            _state.value = _state.value.copy(
                selectedModules = newModules,
                selectedIndex = index,
            )
        }
    }

}
