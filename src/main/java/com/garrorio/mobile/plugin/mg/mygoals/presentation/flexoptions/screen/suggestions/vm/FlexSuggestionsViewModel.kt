/*
 * Loads flex suggestions once when created, splits them into three rank-sorted lists by list type,
 * lets the user toggle each item's selection and posts the ids of every selected item. All screen
 * data lives in one StateFlow that is changed through update, so each change is applied to the
 * latest state. One-off signals for the UI go through the effect SharedFlow instead. Loading
 * starts in init, and posting is started only by postSuggestionAsFlexOption. After a successful
 * post the screen gets CloseAndRefresh first, and then FlexOptionsChanged is sent through the
 * shared refresh handler.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.getFlexSuggestions.GetFlexSuggestionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.FlexOptionsUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.PostSuggestionsAsFlexOptionsModel
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postSuggestionAsFlexOptionUseCase.PostSuggestionAsFlexOptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postSuggestionAsFlexOptionUseCase.PostSuggestionAsFlexOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event.FlexOptionsRefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event.FlexOptionsRefreshHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionListType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.toPresentation

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class FlexSuggestionsViewModel(
    private val getFlexSuggestionsUseCase: GetFlexSuggestionsUseCase,
    private val postFlexSuggestionsUseCase: PostSuggestionAsFlexOptionUseCase,
    private val refreshHandler : FlexOptionsRefreshHandler
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        FlexSuggestionsUiState()
    )
    val uiState: StateFlow<FlexSuggestionsUiState> = _uiState.asStateFlow()

    /**
     * Has no replay and no buffer, so an effect emitted while nothing is collecting is dropped,
     * and emit waits while a collector is still busy with the previous effect.
     */
    private val _effect = MutableSharedFlow<FlexSuggestionsEffect>()
    val effect: SharedFlow<FlexSuggestionsEffect> = _effect

    init {
        viewModelScope.launch {
            // Collects for the whole life of viewModelScope, so any later emission from the use
            // case reapplies these branches to the current state.
            getFlexSuggestionsUseCase().collect { state ->
                when (state) {
                    is FlexOptionsUseCaseState.Loading -> {
                        _uiState.update {
                            it.copy(isLoading = true)
                        }
                    }

                    is FlexOptionsUseCaseState.Success -> {
                        // Items whose list type is UNKNOWN are still grouped here but are never
                        // placed in any of the three lists.
                        val options = state.flexOptions.items.map { it.toPresentation() }
                        val grouped = options.groupBy { it.listType }

                        // A type with no items yields an empty list rather than null. Example:
                        // breakfast items with ranks 3 and 1 come out ordered 1, 3.
                        fun byType(type: FlexOptionListType) =
                            (grouped[type] ?: emptyList()).sortedBy { it.rank }

                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                // Suggestions from the main box start out selected.
                                mainBoxSuggestions = byType(FlexOptionListType.SUGGESTIONS)
                                    .map { option ->
                                        option.copy(isSelected = true)
                                    },
                                breakfastSuggestions = byType(FlexOptionListType.BREAKFAST),
                                lunchDinnerSuggestions = byType(FlexOptionListType.LUNCH_DINNER),
                                isError = false
                            )
                        }
                    }

                    is FlexOptionsUseCaseState.Failure -> {
                        // Lists from an earlier success are kept, so the screen can show old
                        // suggestions together with isError set to true.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isError = true
                            )
                        }
                    }
                }
            }
        }
    }

    fun onSuggestionSelected(item: FlexOptionUiModel) {
        // Only the list that matches the item's list type is rebuilt. Every entry with the same id
        // flips, while a list that is still null stays null.
        _uiState.update { state ->
            fun toggle(list: List<FlexOptionUiModel>?, item: FlexOptionUiModel) =
                list?.map { option ->
                    if (option.id == item.id) {
                        option.copy(isSelected = !option.isSelected)
                    } else {
                        option
                    }
                }

            when (item.listType) {
                FlexOptionListType.SUGGESTIONS -> {
                    state.copy(
                        mainBoxSuggestions = toggle(state.mainBoxSuggestions, item)
                    )
                }

                FlexOptionListType.BREAKFAST -> {
                    state.copy(
                        breakfastSuggestions = toggle(state.breakfastSuggestions, item)
                    )
                }

                FlexOptionListType.LUNCH_DINNER -> {
                    state.copy(
                        lunchDinnerSuggestions = toggle(state.lunchDinnerSuggestions, item)
                    )
                }

                // Items of unknown type are never shown in a list, so toggling one leaves the
                // state as it is.
                FlexOptionListType.UNKNOWN -> state
            }
        }
    }

    fun postSuggestionAsFlexOption() {
        viewModelScope.launch {
            // Takes one snapshot of the lists when the coroutine starts. Toggles made while the
            // post is in flight are not sent.
            val allItems =
                (_uiState.value.mainBoxSuggestions ?: emptyList()) +
                        (_uiState.value.breakfastSuggestions ?: emptyList()) +
                        (_uiState.value.lunchDinnerSuggestions ?: emptyList())

            val selectedItems = allItems.filter { it.isSelected }
            // With nothing selected, no request is made, no loading flag is set and no effect is
            // emitted, so the screen gets no feedback.
            if (selectedItems.isNotEmpty()) {
                postFlexSuggestionsUseCase(
                    PostSuggestionsAsFlexOptionsModel(selectedItems.map { it.id })
                ).collect { state ->
                    when (state) {
                        is PostSuggestionAsFlexOptionUseCaseState.Failure -> {
                            _uiState.update {
                                it.copy(
                                    isPostSuggestionLoading = false,
                                    isPostSuggestionSuccess = false
                                )
                            }
                            // Emitted after the flags are reset, so the UI sees loading already
                            // cleared when it handles the failure.
                            _effect.emit(FlexSuggestionsEffect.PostFailed)
                        }

                        is PostSuggestionAsFlexOptionUseCaseState.Loading -> {
                            _uiState.update {
                                it.copy(
                                    isPostSuggestionLoading = true
                                )
                            }
                        }

                        is PostSuggestionAsFlexOptionUseCaseState.Success -> {
                            _uiState.update {
                                it.copy(
                                    isPostSuggestionLoading = false,
                                    isPostSuggestionSuccess = true
                                )
                            }
                            // The screen is told to close before the refresh event goes out.
                            // Because emit can suspend, the refresh waits until the effect has
                            // been handed to a collector, or dropped if none is active.
                            _effect.emit(FlexSuggestionsEffect.CloseAndRefresh)
                            refreshHandler.emit(FlexOptionsRefreshEvent.FlexOptionsChanged)
                        }
                    }
                }
            }
        }
    }
}
