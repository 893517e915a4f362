/*
 * Turns the entry-status use case's stream into a single visibility flag for the embedded
 * flex-options button. Collection starts once in init and runs in viewModelScope until the view
 * model is cleared. Each emission rewrites only that flag, so the button shows only after a
 * Success whose program is active.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCaseState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FlexOptionsPluginViewModel(
    private val getEntryStatusUseCase: GetEntryStatusUseCase,
) : ViewModel() {
    
    /**
     * The default state has the flag false, so the button stays hidden before the first emission.
     */
    private val _uiState = MutableStateFlow(value = FlexOptionsPluginUiState())
    /**
     * Read-only view, so only this class can change the state.
     */
    val uiState: StateFlow<FlexOptionsPluginUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The use case is invoked once; collect suspends here for as long as the flow keeps
            // emitting.
            getEntryStatusUseCase().collect { value ->
                when (value) {
                    // Loading hides the button even if it was shown before, e.g. Success(active)
                    // then Loading gives false.
                    GetEntryStatusUseCaseState.Loading -> {
                        _uiState.update {
                            it.copy(
                                shouldShowFlexOptionsButton = false
                            )
                        }
                    }

                    is GetEntryStatusUseCaseState.Success -> {
                        // The flag mirrors isProgramActive directly: true shows the button, false
                        // hides it.
                        _uiState.update {
                            it.copy(
                                shouldShowFlexOptionsButton = value.entryStatus.isProgramActive
                            )
                        }
                    }

                    is GetEntryStatusUseCaseState.Failure -> {
                        // A failure hides the button rather than keeping the last value.
                        _uiState.update {
                            it.copy(
                                shouldShowFlexOptionsButton = false
                            )
                        }
                    }
                }
            }
        }
    }
}
