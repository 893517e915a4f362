/*
 * Loads dashboard data and splits it into three observable section states. Construction starts a
 * first load and a listener for refresh events. Public refresh calls and the handled meal-analysis
 * events all end in loadDashboard, which collects the use-case flow and maps each Loading, Success
 * or Failure emission onto the three mutable flows. A mutex lets one load collect at a time, and
 * close cancels the scope that runs both the loads and the listener.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.GetDashboardUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.GetDashboardUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.calculator.UiThresholdsCalculator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.io.Closeable

class DashboardMediatorImpl(
    private val getDashboardUseCase: GetDashboardUseCase,
    internal val uiThresholdsCalculator: UiThresholdsCalculator,
    private val refreshEventDispatcher: RefreshEventDispatcher,
) : DashboardMediator, Closeable {

    /**
     * SupervisorJob keeps one failed child, such as a throwing load, from cancelling the scope and
     * the event listener with it; the IO dispatcher runs collection off the main thread.
     */
    private val mediatorScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Placeholder shown before the first Success: every section has isLoading true, empty lists
     * and zeroed values, so the UI can render a loading view at once.
     */
    private val initialLoadingState = DashboardUiState(
        cookingInsightsUiState = CookingInsightsUiState(
            mealImpact = 75,
            cookedMealsUiState = CookingInsightsUiState.CookedMealsUiState(
                cookedMealsProgressPercentage = "0%",
                current = 0,
                goal = 0,
                uiDayOfWeeks = emptyList(),
            ),
            goalFitUiState = CookingInsightsUiState.GoalFitUiState(
                goalFitProgressPercentage = "0%",
                fractionGoals = 0f,
                dashboardMealList = emptyList(),
                isShowAllEnabled = false,
            ),
            foodBalanceUiState = CookingInsightsUiState.FoodBalanceUiState(
                foodBalanceProgressPercentage = "0%",
                uiFoodTypeGoals = emptyList(),
            ),
            isLoading = true,
        ),
        mealsUiState = MealsUiState(
            meals            = emptyList(),
            isLoading        = true,
        ),
        activeTacticsUiState = ActiveTacticsUiState(
            calorieDeficitUiState = ActiveTacticsUiState.CalorieDeficitUiState(
                descriptionLabel = "",
                goalLabel = "",
                currentCalorieValue = 0f,
                uiThresholds = ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds(
                    veryLowThresholdStop = 0f,
                    lowThresholdStart = 0f,
                    lowThresholdStop = 0f,
                    optimalThresholdStart = 0f,
                    optimalThresholdStop = 0f,
                    highThresholdStart = 0f,
                    highThresholdStop = 0f,
                    veryHighThresholdStart = 0f,
                ),
            ),
            isLoading = true,
        ),
    )

    /**
     * Each section has its own flow seeded from the placeholder; all writes go through update, and
     * the read-only views below expose them.
     */
    internal val _cookingInsightsState = MutableStateFlow(initialLoadingState.cookingInsightsUiState)
    internal val _mealsState           = MutableStateFlow(initialLoadingState.mealsUiState)
    internal val _activeTacticsState   = MutableStateFlow(initialLoadingState.activeTacticsUiState)

    /**
     * Serialises loads: a refresh that arrives while another load is collecting waits for that
     * collection to end instead of interleaving emissions into the same flows.
     */
    private val loadMutex = Mutex()

    override val cookingInsightsUiState: StateFlow<CookingInsightsUiState> = _cookingInsightsState.asStateFlow()
    override val mealsUiState: StateFlow<MealsUiState>                     = _mealsState.asStateFlow()
    override val activeTacticsUiState: StateFlow<ActiveTacticsUiState>     = _activeTacticsState.asStateFlow()

    /**
     * Both calls only launch coroutines, so construction returns before the first load or the
     * subscription has run.
     */
    init {
        refresh()
        subscribeToRefreshEvents()
    }

    // A silent refresh does not show the loading state and does not flag meal errors.
    private suspend fun loadDashboard(isSilentRefresh:Boolean) {
        loadMutex.withLock {
            getDashboardUseCase().collect { state ->
                when (state) {
                    is GetDashboardUseCaseState.Loading    -> {
                        // A silent refresh skips this step, so the content already shown stays on
                        // screen while new data is fetched.
                        if (!isSilentRefresh){
                            _cookingInsightsState.update { it.copy(isLoading = true) }
                            _mealsState.update { it.copy(isLoading = true, isLoadError = false) }
                            _activeTacticsState.update { it.copy(isLoading = true) }
                        }
                    }
                    is GetDashboardUseCaseState.Success    -> {
                        // Success replaces each section with freshly mapped state rather than
                        // copying it, so flags set by earlier Loading or Failure emissions are not
                        // carried over.
                        _cookingInsightsState.update { state.dashboard.toCookingInsightsUiState() }
                        _mealsState.update { state.dashboard.toMealsUiState() }
                        _activeTacticsState.update { state.dashboard.toActiveTacticsUiState(uiThresholdsCalculator) }
                    }
                    is GetDashboardUseCaseState.Failure    -> {
                        _cookingInsightsState.update { it.copy(isLoading = false) }
                        // Only the meals section records an error. For example, a silent refresh
                        // that fails sets isLoadError to false, while a normal one sets it to
                        // true. Existing content is kept because copy changes only these flags.
                        _mealsState.update { it.copy(isLoadError = !isSilentRefresh, isLoading = false) }
                        _activeTacticsState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }


    /**
     * Every call launches its own coroutine, so three quick calls produce three full loads, which
     * the mutex runs one after another.
     */
    private fun refresh(isSilentRefresh: Boolean) {
        mediatorScope.launch { loadDashboard(isSilentRefresh) }
    }

    override fun refresh() { refresh(false) }

    private fun subscribeToRefreshEvents() {
        mediatorScope.launch {
            refreshEventDispatcher.events.collect { event ->
                when (event) {
                        RefreshEvent.MealAnalysisLogged -> refresh()
                        // Logging an analysis triggers a visible refresh with loading indicators,
                        // while deleting one refreshes silently; other events are ignored.
                        RefreshEvent.MealAnalysisDeleted -> refresh(true)
                        else -> Unit
                }
            }
        }
    }

    /**
     * Cancelling the scope stops any load in progress and the event listener; refresh calls made
     * afterwards launch into the cancelled scope and do not run.
     */
    override fun close() {
        mediatorScope.cancel()
    }
}
