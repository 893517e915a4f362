/*
 * Backs a context menu for one item, named by id, that is either a flex option or a recipe, and
 * exposes a state flow plus a one-shot event flow. State holds the display date the user picked,
 * which starts at today, along with its text form and a minimum date. The add-to-week and
 * cook-today actions emit Loading, then pick a flex-option or recipe use case by isFlexOption and
 * turn each Success or Failure the use case reports into a UI event. Only the week actions read
 * the display date from state, so a prior onDateChanged decides which day they send.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.CookTodayOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToCookTodayUseCase.PostFlexOptionToCookTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.PostFlexOptionToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.PostMyWeekOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.UseCaseFlexOptionMyWeek
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.removeFlexOptions.RemoveFlexOptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.removeFlexOptions.RemoveFlexOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.UseCaseRecipeSource
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.PostRecipeToCookTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.model.UseCaseCookToday
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.PostRecipeToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.model.UseCaseMyWeek
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.model.ContextMenuUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.model.ContextMenuUiState

import java.time.LocalDate
import java.time.ZoneOffset

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * id and isFlexOption are fixed for the instance's lifetime, so one instance serves exactly one
 * item and every action targets it.
 */
internal class ContextMenuViewModel(
    private val id: String,
    private val isFlexOption: Boolean,
    private val postRecipeToCookTodayUseCase: PostRecipeToCookTodayUseCase,
    private val postRecipeToMyWeekUseCase: PostRecipeToMyWeekUseCase,
    private val postFlexOptionToCookTodayUseCase: PostFlexOptionToCookTodayUseCase,
    private val postFlexOptionToMyWeekUseCase: PostFlexOptionToMyWeekUseCase,
    private val removeFlexOptionUseCase: RemoveFlexOptionUseCase
) : ViewModel() {

    private val _state: MutableStateFlow<ContextMenuUiState> = MutableStateFlow(
        ContextMenuUiState()
    )

    private val state: StateFlow<ContextMenuUiState> = _state.asStateFlow()

    /**
     * With replay 0 a collector sees only events emitted after it subscribes, and with no
     * collector an emitted event is discarded. One extra slot plus DROP_OLDEST means tryEmit never
     * suspends or fails. If the collector falls behind, only the newest pending event is kept, so
     * a Loading followed quickly by Success may arrive as Success alone.
     */
    private val _events = MutableSharedFlow<ContextMenuUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val events = _events.asSharedFlow()

    init {
        // Runs in viewModelScope, so until this update lands the state holds ContextMenuUiState's
        // own defaults. The minimum date is derived from today, which keeps the picker from
        // offering earlier days.
        viewModelScope.launch {
            // Today's local date at midnight UTC, the form of the date picker's days.
            val todayUtcMillis = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            _state.update {
                it.copy(
                    displayDate = todayUtcMillis,
                    displayDateText = with(CalendarDateTimeUtils) { todayUtcMillis.toCalendarUiDateString() },
                    minDateAsUtcMillis = with(CalendarDateTimeUtils) { todayUtcMillis.toCalendarUtcMillis() }
                )
            }
        }
    }

    fun getEvents(): SharedFlow<ContextMenuUiEvent> = events

    fun getState(): StateFlow<ContextMenuUiState> = state

    fun onAddToMyWeek() {
        viewModelScope.launch {
            // Loading goes out before the request, and the helpers below ignore the use case's own
            // Loading, so the UI sees exactly one Loading per tap.
            _events.tryEmit(ContextMenuUiEvent.Loading)
            if (isFlexOption) {
                postFlexOptionToMyWeek()
            } else {
                postRecipeToMyWeek()
            }
        }
    }

    fun onCookToday() {
        viewModelScope.launch {
            _events.tryEmit(ContextMenuUiEvent.Loading)
            if (isFlexOption) {
                postFlexOptionToCookToday()
            } else {
                postRecipeToCookToday()
            }
        }
    }

    /**
     * Stores the picked millis as given and refreshes only the date and its text. The minimum date
     * stays at today. The new date takes effect only on the next onAddToMyWeek, because
     * onCookToday never reads it.
     */
    fun onDateChanged(date: Long) {
        viewModelScope.launch {
            _state.value = _state.value.copy(
                displayDate = date,
                displayDateText = with(CalendarDateTimeUtils) { date.toCalendarUiDateString() }
            )
        }
    }

    private suspend fun postFlexOptionToCookToday() {
        // The meal slot is fixed to "lunch". collect suspends until the use case's flow completes,
        // and every Success or Failure it emits becomes its own event.
        postFlexOptionToCookTodayUseCase.invoke(
            id,
            "lunch"
        ).collect {
            when (it) {
                is CookTodayOptionUseCaseState.Loading -> Unit
                is CookTodayOptionUseCaseState.Success ->
                    _events.tryEmit(ContextMenuUiEvent.Success.AddedToToday)
                is CookTodayOptionUseCaseState.Failure ->
                    _events.tryEmit(ContextMenuUiEvent.OnError)
            }
        }
    }

    private suspend fun postFlexOptionToMyWeek() {
        // When displayDate is null, no request is made and nothing follows the Loading already
        // emitted by onAddToMyWeek. The date is read once here, so a change made while the request
        // runs does not alter it.
        _state.value.displayDate?.let { displayDate ->
            val useCaseModel = UseCaseFlexOptionMyWeek(
                id,
                "lunch",
                displayDate
            )
            postFlexOptionToMyWeekUseCase.invoke(
                useCaseModel
            ).collect {
                when (it) {
                    is PostMyWeekOptionUseCaseState.Loading -> Unit
                    is PostMyWeekOptionUseCaseState.Success ->
                        _events.tryEmit(ContextMenuUiEvent.Success.AddedToMyWeek)
                    is PostMyWeekOptionUseCaseState.Failure ->
                        _events.tryEmit(ContextMenuUiEvent.OnError)
                }
            }
        }
    }

    private suspend fun postRecipeToCookToday() {
        // This request carries no date. The first argument is always null, and the source is
        // always GARRORIO.
        val useCaseModel = UseCaseCookToday(
            null,
            id,
            UseCaseRecipeSource.GARRORIO
        )
        postRecipeToCookTodayUseCase.invoke(
            useCaseModel
        ).collect {
            when (it) {
                is PostRecipeUseCaseState.Loading -> Unit
                is PostRecipeUseCaseState.Success ->
                    _events.tryEmit(ContextMenuUiEvent.Success.AddedToToday)
                is PostRecipeUseCaseState.Failure ->
                    _events.tryEmit(ContextMenuUiEvent.OnError)
            }
        }
    }

    private suspend fun postRecipeToMyWeek() {
        // Same shape as the flex-option week path: a null displayDate skips the request without an
        // event. Otherwise the model carries a null first field, the id, the GARRORIO source and
        // the chosen date.
        _state.value.displayDate?.let { displayDate ->
            val useCaseModel = UseCaseMyWeek(
                null,
                id,
                UseCaseRecipeSource.GARRORIO,
                displayDate
            )
            postRecipeToMyWeekUseCase.invoke(
                useCaseModel
            ).collect {
                when (it) {
                    is PostRecipeUseCaseState.Loading -> Unit
                    is PostRecipeUseCaseState.Success ->
                        _events.tryEmit(ContextMenuUiEvent.Success.AddedToMyWeek)
                    is PostRecipeUseCaseState.Failure ->
                        _events.tryEmit(ContextMenuUiEvent.OnError)
                }
            }
        }
    }

    /**
     * Unlike the two other actions, this one emits no Loading first and does not check
     * isFlexOption. The id is sent to the remove use case whatever kind of item this instance
     * serves.
     */
    fun removeFlexOption() {
        viewModelScope.launch {
            removeFlexOptionUseCase.invoke(
                id
            ).collect {
                when (it) {
                    is RemoveFlexOptionUseCaseState.Loading -> Unit
                    is RemoveFlexOptionUseCaseState.Success ->
                        _events.tryEmit(ContextMenuUiEvent.Success.RemovedFlexOption)
                    is RemoveFlexOptionUseCaseState.Failure ->
                        _events.tryEmit(ContextMenuUiEvent.OnError)
                }
            }
        }
    }

}
