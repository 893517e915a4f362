/*
 * Backs the success screen with a state flow that starts at the default SuccessUiState and that
 * this class never changes. It also exposes a shared flow of one-shot events, fed only by
 * onContinueClicked.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the Success screen.
 */
public class SuccessViewModel : ViewModel() {
    private val _state =
        MutableStateFlow(
            SuccessUiState(),
        )

    /**
     * The UI state of the success screen.
     */
    public val state: StateFlow<SuccessUiState> = _state.asStateFlow()

    /**
     * replay = 0 means a collector that subscribes later never receives an earlier Continue, so
     * re-collection cannot navigate twice. With no collector at all, an emitted event is dropped
     * rather than queued.
     */
    private val _events =
        MutableSharedFlow<SuccessUiEvent>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * One-shot navigation events.
     */
    public val events: SharedFlow<SuccessUiEvent> = _events.asSharedFlow()

    /**
     * Handles Continue button click.
     * Emits [SuccessUiEvent.Continue].
     */
    public fun onContinueClicked() {
        // tryEmit does not suspend, so it can be called from a click handler. With one extra
        // buffer slot and DROP_OLDEST it never reports failure; rapid clicks overwrite each other.
        _events.tryEmit(SuccessUiEvent.Continue)
    }
}
