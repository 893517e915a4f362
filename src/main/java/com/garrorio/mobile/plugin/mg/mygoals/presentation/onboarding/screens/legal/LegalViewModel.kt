/*
 * Holds the legal screen's state and turns user actions into one-shot events. Checking the consent
 * box updates hasAcceptedTerms in a StateFlow. Continue is emitted only after consent is given,
 * while OpenTerms is emitted whenever it is requested.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class LegalViewModel : ViewModel() {
    private val _state: MutableStateFlow<LegalUiState> = MutableStateFlow(LegalUiState())
    val state: StateFlow<LegalUiState> = _state.asStateFlow()

    /**
     * With no replay and one buffered slot set to DROP_OLDEST, tryEmit never fails: if a collector
     * lags, a newer event replaces the pending one, and with no collector the event is lost.
     */
    private val _events: MutableSharedFlow<LegalUiEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<LegalUiEvent> = _events.asSharedFlow()

    fun onTermsAcceptedChanged(isAccepted: Boolean) {
        _state.update { currentState ->
            currentState.copy(
                hasAcceptedTerms = isAccepted,
            )
        }
    }

    fun onContinueClicked() {
        if (state.value.hasAcceptedTerms) {
            _events.tryEmit(LegalUiEvent.Continue)
        }
    }

    fun onReadTermsClicked() {
        _events.tryEmit(LegalUiEvent.OpenTerms)
    }
}
