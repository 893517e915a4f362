/*
 * Holds the UI state for a meals list fed by one of two sources and drives a confirm-then-delete
 * flow. For the Dashboard source, state mirrors the mediator's flow, and each non-loading emission
 * is written to the SavedStateHandle with a timestamp so a recreated instance can restore it while
 * it is fresh. For the Today source, state mirrors the shared store's meals. A delete is
 * requested, then confirmed or cancelled. Confirming marks the meal as deleting, runs the use
 * case, and clears the mark once the use case flow completes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.savedstate.serialization.encodeToSavedState

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.DeleteMealUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.DeleteMealUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.DashboardMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayMealsStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable

class MealsViewModel(
    private val source: MealSource,
    dashboardMediator: Lazy<DashboardMediator>,
    todayMealsStore: Lazy<TodayMealsStore>,
    private val deleteMealUseCase: DeleteMealUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val dashboardMediator: DashboardMediator by dashboardMediator
    private val todayMealsStore: TodayMealsStore by todayMealsStore

    /**
     * Defaults to 0L when nothing was saved, so the computed age is enormous and the saved state
     * counts as stale, falling back to the mediator.
     */
    private val savedTimestamp = savedStateHandle.getStateFlow(KEY_TIMESTAMP, 0L)

    /**
     * Declared after the delegates and savedTimestamp because initialState reads them during
     * construction.
     */
    private val _state = MutableStateFlow(initialState())
    val state: StateFlow<MealsUiState> = _state.asStateFlow()

    init {
        when (source) {
            MealSource.Today -> observeTodayMeals()
            MealSource.Dashboard -> observeDashboardMeals()
        }
    }

    private fun initialState(): MealsUiState = when (source) {
        MealSource.Today -> MealsUiState(todayMealsStore.meals.value.map { it.toUiMeal() }, false)
        MealSource.Dashboard -> dashboardInitialState()
    }

    private fun dashboardInitialState(): MealsUiState {
        // Example: saved at 10:00 and recreated at 10:04 gives an age of 240000 ms, which is
        // within 300000, so the saved Bundle is used. Recreated at 10:06, the state is stale and
        // the mediator value is used instead.
        if (isStateStale()) return dashboardMediator.mealsUiState.value
        val saved = savedStateHandle.get<Bundle>(KEY_STATE)?.let {
            try {
                // Any decode failure yields null, which falls through to the mediator's current
                // value.
                decodeFromSavedState(MealsUiState.serializer().nullable, it, SavedStateConfiguration.DEFAULT)
            } catch (e: Exception) {
                null
            }
        }
        return saved ?: dashboardMediator.mealsUiState.value
    }

    private fun isStateStale(): Boolean {
        val age = System.currentTimeMillis() - savedTimestamp.value
        return age > MAX_AGE_MS
    }

    private fun observeDashboardMeals() {
        viewModelScope.launch {
            // Keeps the local dialog, error and in-flight delete fields, so a mediator emission
            // does not wipe out a delete the user has started.
            dashboardMediator.mealsUiState.collect { meals ->
                _state.update { current ->
                    meals.copy(
                        pendingDeleteMealId = current.pendingDeleteMealId,
                        errorMessage = current.errorMessage,
                        deletingMealIds = current.deletingMealIds,
                    )
                }
                // Only loaded data is persisted, so a restore never brings back a loading
                // snapshot. The mediator value is saved, without the local fields.
                if (!meals.isLoading) {
                    try {
                        savedStateHandle[KEY_STATE] = encodeToSavedState(MealsUiState.serializer(), meals, SavedStateConfiguration.DEFAULT)
                        savedStateHandle[KEY_TIMESTAMP] = System.currentTimeMillis()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun observeTodayMeals() {
        viewModelScope.launch {
            todayMealsStore.meals.collect { meals ->
                _state.update { it.copy(meals = meals.map { meal -> meal.toUiMeal() }) }
            }
        }
    }

    fun onDeleteRequested(mealId: String) {
        // Ignores a request for a meal whose delete is already running.
        if (_state.value.deletingMealIds.contains(mealId)) return
        _state.update { it.copy(pendingDeleteMealId = mealId, errorMessage = null) }
    }

    fun onDeleteCancelled() {
        _state.update { it.copy(pendingDeleteMealId = null) }
    }

    fun onErrorDismissed() {
        _state.update { it.copy(errorMessage = null) }
    }

    fun onDeleteConfirmed() {
        val mealId = _state.value.pendingDeleteMealId ?: return
        // If the meal is no longer in the list, the dialog is closed without deleting anything.
        val meal = _state.value.meals.find { it.id == mealId } ?: run {
            _state.update { it.copy(pendingDeleteMealId = null) }
            return
        }
        _state.update {
            it.copy(
                pendingDeleteMealId = null,
                errorMessage = null,
                deletingMealIds = it.deletingMealIds + mealId,
            )
        }
        viewModelScope.launch {
            deleteMealUseCase(meal.id, meal.isLogged, meal.source).collect { result ->
                when (result) {
                    DeleteMealUseCaseState.Success -> {
                        _state.update { it.copy(meals = it.meals.filter { meal -> meal.id != mealId }) }
                        if (source == MealSource.Today) {
                            // Also removes the meal from the shared store, matched by its UI id.
                            // Otherwise the next store emission in observeTodayMeals would bring
                            // the meal back.
                            todayMealsStore.update(todayMealsStore.meals.value.filter { it.toUiMeal().id != mealId })
                        }
                    }
                    is DeleteMealUseCaseState.Failure -> {
                        _state.update { it.copy(errorMessage = result.message) }
                    }
                }
            }
            // Runs after the use case flow completes, on both success and failure, so the meal can
            // be requested for deletion again.
            _state.update { it.copy(deletingMealIds = it.deletingMealIds - mealId) }
        }
    }

    companion object {
        private const val KEY_STATE = "meals_state"
        private const val KEY_TIMESTAMP = "meals_timestamp"
        /**
         * Five minutes, 300000 ms.
         */
        private const val MAX_AGE_MS = 5 * 60 * 1000L
    }
}
