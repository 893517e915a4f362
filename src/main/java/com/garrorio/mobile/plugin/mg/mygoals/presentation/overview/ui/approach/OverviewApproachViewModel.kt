package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OverviewApproachViewModel(
    private val overviewMediator: OverviewMediator
) : ViewModel() {

    private val _state: MutableStateFlow<OverviewApproachState> =
        MutableStateFlow(OverviewApproachState())

    val state: StateFlow<OverviewApproachState> = _state.asStateFlow()

    /**
     * No replay, so a new collector never gets an old click; one slot with DROP_OLDEST keeps
     * tryEmit from failing when a collector is slow.
     */
    private val _events = MutableSharedFlow<OverviewApproachUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                _state.update {
                    mediatorState.toOverviewApproachState()
                }
            }
        }
    }

    fun onChangeApproachClicked() {
        // Clicks are ignored while changing the approach is unavailable.
        if (!state.value.isChangeApproachAvailable) return

        _events.tryEmit(OverviewApproachUiEvent.ChangeApproach)
    }
}
