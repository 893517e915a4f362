/*
 * Copies the error text from each overview mediator state into a nullable StateFlow for the UI,
 * which clears it once the error has been shown.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.error

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OverviewErrorViewModel(
    private val overviewMediator: OverviewMediator
) : ViewModel() {

    private val _state = MutableStateFlow<String?>(null)
    val state: StateFlow<String?> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collectLatest { state ->
                _state.value = state.error
            }
        }
    }

    /**
     * Clears only the local copy; the next mediator emission overwrites it with that state's
     * error, which may be the same message.
     */
    fun onErrorShown() {
        _state.value = null
    }
}
