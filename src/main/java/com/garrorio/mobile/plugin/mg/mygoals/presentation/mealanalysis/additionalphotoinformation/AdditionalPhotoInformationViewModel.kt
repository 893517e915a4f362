/*
 * Backs a screen where the user reviews a meal analysis, keeping the editable dish text,
 * ingredient list and date in one state flow that each UI callback rewrites through copy. Flags in
 * that state open and close the dish, add and edit sheets and the close pop-up. Continue sends the
 * current values through the use case and turns its states into loading, an error message or a
 * success event. One-shot navigation travels through a channel kept apart from the redrawn state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation

import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.AddAdditionalPhotoInformationUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.PhotoInformationUseCaseState
import com.garrorio.mobile.plugin.template.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock

internal class AdditionalPhotoInformationViewModel(
    private val mealAnalysisId: String,
    private val dishes: List<String>,
    private val addAdditionalPhotoInformationUseCase: AddAdditionalPhotoInformationUseCase
) : ViewModel() {

    /**
     * Joins dish names with commas and no spaces, e.g. ["rice", "beans"] gives "rice,beans"; only
     * used to seed the dish text.
     */
    private fun joinedDishes(): String {
        val builder = StringBuilder()
        dishes.forEachIndexed { index, dish ->
            builder.append(dish)
            if (index != dishes.lastIndex) {
                builder.append(",")
            }
        }
        return builder.toString()
    }

    /**
     * Today's calendar date in the device's default time zone, read once at construction.
     */
    private fun todayDate(): LocalDate {
        return Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
    }

    /**
     * Buffered so sends rarely suspend; receiveAsFlow hands each event to a single collector and
     * never replays it, unlike the state flow.
     */
    private val _navigationEvent = Channel<NavigationEvent>(Channel.BUFFERED)
    val navigationEvent = _navigationEvent.receiveAsFlow()

    /**
     * Ingredients start as null rather than an empty list; the first add, edit or delete turns
     * them into a list.
     */
    private val _uiState = MutableStateFlow(
        PhotoInformationUiState(
            dish = joinedDishes(),
            ingredients = null,
            selectedDate = todayDate(),
        )
    )
    val state = _uiState.asStateFlow()

    fun onDishEdit() {
        _uiState.update { it.copy(showDishEditSheet = true) }
    }

    /**
     * Closes all three sheets at once, whichever one was open.
     */
    fun onSheetDismiss() {
        _uiState.update {
            it.copy(
                showAddMoreSheet = false,
                showEditSheet = false,
                showDishEditSheet = false,
            )
        }
    }

    fun onDishEdited(newDish: String) {
        _uiState.update { it.copy(dish = newDish, showDishEditSheet = false) }
    }

    fun onDateChanged(date: LocalDate) {
        _uiState.update { it.copy(selectedDate = date) }
    }

    fun onClose() {
        _uiState.update { it.copy(showClosePopUp = true) }
    }

    fun onCloseDismissed() {
        _uiState.update { it.copy(showClosePopUp = false) }
    }

    /**
     * Hides the pop-up first, then sends from a coroutine because channel send can suspend.
     */
    fun onCloseConfirmed() {
        _uiState.update { it.copy(showClosePopUp = false) }
        viewModelScope.launch {
            _navigationEvent.send(NavigationEvent.CloseConfirmed)
        }
    }

    fun onAddIngredient() {
        _uiState.update {
            it.copy(showAddMoreSheet = true)
        }
    }

    /**
     * Overwrites the entry at the index saved by onIngredientEdit, e.g. [a, b, c] with selection
     * (1, b) and input x gives [a, x, c]; with no selection or an index past the end the list is
     * unchanged, but the selection and sheet are still cleared.
     */
    fun onIngredientEdited(ingredient: String) {
        _uiState.update {
            val ingredients = mutableListOf<String>().apply {
                addAll(it.ingredients.orEmpty())
                it.selectedIngredient?.let { selected ->
                    if (isNotEmpty() && size > selected.first) {
                        removeAt(selected.first)
                        add(selected.first, ingredient)
                    }
                }
            }
            it.copy(
                ingredients = ingredients,
                selectedIngredient = null,
                showEditSheet = false
            )
        }
    }

    fun onIngredientEdit(index: Int, ingredient: String) {
        _uiState.update {
            it.copy(selectedIngredient = Pair(index, ingredient), showEditSheet = true)
        }
    }

    /**
     * Removes by position; an index past the end leaves the list as it was.
     */
    fun onIngredientDelete(index: Int) {
        _uiState.update {
            val ingredients = mutableListOf<String>().apply {
                addAll(it.ingredients.orEmpty())
                if (isNotEmpty() && size > index) {
                    removeAt(index)
                }
            }
            it.copy(ingredients = ingredients)
        }
    }

    fun onIngredientAdded(ingredient: String) {
        _uiState.update {
            val ingredients = mutableListOf<String>().apply {
                addAll(it.ingredients.orEmpty())
                add(ingredient)
            }
            // The new state is based on the latest value of the flow, not on the snapshot above
            _uiState.value.copy(ingredients = ingredients, showAddMoreSheet = false)
        }
    }

    fun onErrorDismiss() {
        _uiState.update { it.copy(errorResId = null) }
    }

    /**
     * Dish, date and ingredients are read from the state before isLoading is set, and these
     * captured values are what gets submitted.
     */
    fun onContinueClick() {
        val dish = _uiState.value.dish
        val date = _uiState.value.selectedDate
        val ingredients = _uiState.value.ingredients
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The use case call runs on the IO dispatcher, while collecting its flow runs in
            // viewModelScope; the date goes out as an ISO yyyy-MM-dd string, and
            // distinctUntilChanged drops repeated equal states in a row.
            withContext(Dispatchers.IO) {
                addAdditionalPhotoInformationUseCase(mealAnalysisId, dish, ingredients, date.toString())
            }.distinctUntilChanged().collect {
                when (it) {
                    is PhotoInformationUseCaseState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    is PhotoInformationUseCaseState.Failure -> {
                        // Stops loading and shows the generic error text until onErrorDismiss
                        // clears it.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorResId = R.string.tmde_mobile_mygoals_general_error_generic
                            )
                        }
                    }
                    is PhotoInformationUseCaseState.Success -> {
                        // Success leaves isLoading set and only sends the navigation event.
                        _navigationEvent.send(NavigationEvent.AnalysisSuccessful)
                    }
                }
            }
        }
    }
}
