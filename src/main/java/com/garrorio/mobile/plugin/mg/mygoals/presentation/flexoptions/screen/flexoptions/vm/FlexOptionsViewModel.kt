/*
 * Keeps the flex options screen state in a StateFlow and fills it from GetFlexOptionsUseCase, once
 * when created and again each time the refresh handler emits FlexOptionsChanged. Each load maps
 * the use case's Loading, Success and Failure states onto the UI state. Only the first load shows
 * the loading flag or an error; refreshes change the list only on success. The submit and add
 * callbacks set the loading flag and trim the list directly.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexOptions.GetFlexOptionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event.FlexOptionsRefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event.FlexOptionsRefreshHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.toPresentation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FlexOptionsViewModel(
    private val getFlexOptionsUseCase: GetFlexOptionsUseCase,
    refreshHandler: FlexOptionsRefreshHandler
) : ViewModel() {
    private val _uiState: MutableStateFlow<FlexOptionsUiState> = MutableStateFlow(FlexOptionsUiState())
    val uiState: StateFlow<FlexOptionsUiState> = _uiState.asStateFlow()

    init {
        // The first load starts before the refresh subscription, and both coroutines end when
        // viewModelScope is cleared.
        loadFlexOptions(isInitial = true)
        viewModelScope.launch {
            refreshHandler.events.collect { refreshEvent ->
                when (refreshEvent) {
                    // Refreshes pass isInitial = false, so a background reload shows no spinner
                    // and does not overwrite the current list with an error.
                    FlexOptionsRefreshEvent.FlexOptionsChanged -> loadFlexOptions(isInitial = false)
                }
            }
        }
    }

    private fun loadFlexOptions(isInitial: Boolean) {
        // Each call starts a new collector and earlier loads are not cancelled, so with
        // overlapping loads the last Success to arrive sets the list.
        viewModelScope.launch {
            getFlexOptionsUseCase.invoke().collect { state ->
                when (state) {
                    is FlexOptionsUseCaseState.Loading -> {
                        if (isInitial) {
                            _uiState.update { current -> current.copy(isLoading = true) }
                        }
                    }

                    is FlexOptionsUseCaseState.Success -> {
                        // Success clears any error and sorts the mapped options by ascending rank;
                        // ranks 3, 1, 2 show as 1, 2, 3, and equal ranks keep their source order.
                        _uiState.update { current ->
                            current.copy(
                                isLoading = false,
                                errorMessage = null,
                                flexOptions = state.flexOptions.items
                                    .map { option -> option.toPresentation() }
                                    .sortedBy { option -> option.rank }
                            )
                        }
                    }

                    is FlexOptionsUseCaseState.Failure -> {
                        // On a refresh failure the previous list and error stay as they are.
                        if (isInitial) {
                            _uiState.update { current ->
                                current.copy(
                                    isLoading = false,
                                    errorMessage = state.message
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every option with this id and clears the loading flag set by onFlexOptionSubmitted;
     * an unknown id leaves the list unchanged.
     */
    fun onFlexOptionAdded(id: String) {
        viewModelScope.launch {
            _uiState.update { current ->
                current.copy(
                    isLoading = false,
                    flexOptions = current.flexOptions.filterNot { option -> option.id == id }
                )
            }
        }
    }

    fun onFlexOptionSubmitted() {
        viewModelScope.launch {
            // The list is kept; the flag is cleared again by onFlexOptionAdded or
            // onFlexOptionSubmissionFailed.
            _uiState.update { current -> current.copy(isLoading = true) }
        }
    }

    fun onFlexOptionSubmissionFailed() {
        viewModelScope.launch {
            _uiState.update { current -> current.copy(isLoading = false) }
        }
    }
}
