package a_plugin

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorio.evromex.R
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyWeekViewModel(
    val clock: Clock,
    val savedStateHandle: SavedStateHandle,
    val myWeekMediator: MyWeekMediator,
    val removeRecipeFromMyWeekUseCase: RemoveRecipeFromMyWeekUseCase,
    val isFeatureToggleMyGoalsEnabledUseCase: IsFeatureToggleMyGoalsEnabledUseCase,
    val observeMyGoalsProgramActiveUseCase: ObserveMyGoalsProgramActiveUseCase,
    val checkRecipeBookmarkUseCase: CheckRecipeBookmarkUseCase,
    val moveRecipeUseCase: MoveRecipeUseCase,
) : ViewModel() {

    companion object {
        const val ZERO = 0
    }

    /**
     * The week start comes from saved state, falling back to the clock's date. The tab falls back
     * to DAILY_PLAN.
     */
    val uiState = MutableStateFlow(
        MyWeekUiState(
            calendarWeekStart = savedStateHandle.getWeekStart() ?: clock.today(),
            selectedTab = savedStateHandle.getSelectedTab() ?: Tab.DAILY_PLAN,
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    init {
        // Launched once at construction in the view model's scope: the My goals flag and program
        // state follow the toggle and the plugin's published state.
        viewModelScope.launch {
            combine(isFeatureToggleMyGoalsEnabledUseCase().asFlow(), observeMyGoalsProgramActiveUseCase()) { enabled, active -> enabled to active }
                .catch { Log.w("MyWeekViewModel", "my goals state unavailable", it) }
                .collect { (enabled, active) ->
                    uiState.update { it.copy(myGoalsEnabled = enabled, hasActiveMyGoalsProgram = active) }
                }
        }
    }

    private fun (SavedStateHandle).getWeekStart(): LocalDate? {
        // Stored as an epoch-day Long, where 0 is 1970-01-01.
        val value = get("calendar_week_start") as Long?

        return value?.let { LocalDate.ofEpochDay(it) }
    }

    private fun (SavedStateHandle).getSelectedTab(): Tab? {
        return get("selected_tab") as Tab?
    }

    /**
     * Removes the recipe from the day it is planned for; a failure queues an error toast.
     */
    suspend fun removeRecipeFromWeekPlan(recipeId: String, mealTime: MealTime2, recipeType: RecipeType, date: LocalDate) {
        try {
            removeRecipeFromMyWeekUseCase(recipeId, mealTime, recipeType, date)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("MyWeekViewModel", "remove recipe failed", e)
            showToast(ToastMessage(ToastMessage.Type.ERROR, R.string.tmde_mobile_planning_message_error_remove))
        }
    }

    /**
     * Moves the recipe to [toDate] under [sortingMealTime]; queues a success or an error toast.
     */
    suspend fun moveRecipeFromWeekPlan(
        recipeId: String,
        fromDate: LocalDate,
        toDate: LocalDate,
        mealTime: MealTime2,
        recipeType: RecipeType,
        sortingMealTime: MealTime2,
    ) {
        try {
            moveRecipeUseCase(recipeId, fromDate, toDate, mealTime, recipeType, sortingMealTime)
            uiState.update { it.copy(animationEvent = toDate) }
            showToast(ToastMessage(ToastMessage.Type.SUCCESS, R.string.tmde_mobile_planning_message_success_move))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("MyWeekViewModel", "move recipe failed", e)
            showToast(ToastMessage(ToastMessage.Type.ERROR, R.string.tmde_mobile_planning_message_error_move))
        }
    }

    private val recipeClicks = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The ids of the recipes the user opens from the week; the screen's host opens the recipe. */
    val openRecipe: SharedFlow<String> = recipeClicks

    /** The screen is shown again: without a saved week it follows today's date. */
    fun onStart() {
        if (savedStateHandle.getWeekStart() == null) {
            uiState.update { it.copy(calendarWeekStart = clock.today()) }
        }
    }

    /** The screen has started the animation of the last move. */
    fun onAnimationEventConsumed() {
        uiState.update { it.copy(animationEvent = null) }
    }

    fun onRecipeClicked(recipeId: String) {
        recipeClicks.tryEmit(recipeId)
    }

    /** Moves a planned recipe to another day, at the same meal time. */
    fun onRecipeMoved(recipe: DailyPlanRecipeUIState, fromDate: LocalDate, toDate: LocalDate) {
        viewModelScope.launch {
            moveRecipeFromWeekPlan(recipe.id, fromDate, toDate, recipe.mealTime, recipe.recipeType, recipe.mealTime)
        }
    }

    /** The recipe's menu asks whether to remove it from the day it is planned for. */
    fun onRecipeMenuClicked(recipe: DailyPlanRecipeUIState, date: LocalDate) {
        uiState.update { it.copy(recipeRemovalPopup = RecipeRemovalPopup(date, recipe)) }
    }

    fun onTabSelected(tab: Tab) {
        savedStateHandle["selected_tab"] = tab
        uiState.update { it.copy(selectedTab = tab) }
    }

    /** The screen has handed every queued toast over. */
    fun onToastsShown() {
        uiState.update { it.copy(toastMessages = ToastMessages()) }
    }

    /**
     * The popup closes at once; the removal keeps running in viewModelScope after it is gone. The
     * meal time and recipe type are those of the recipe the popup was opened for.
     */
    fun onRemoveRecipeConfirmed(recipeId: String, date: LocalDate) {
        val recipe = uiState.value.recipeRemovalPopup?.recipe ?: return
        uiState.update { it.copy(recipeRemovalPopup = null) }
        viewModelScope.launch {
            removeRecipeFromWeekPlan(recipeId, recipe.mealTime, recipe.recipeType, date)
        }
    }

    /** Closing the popup without confirming leaves the week plan unchanged. */
    fun onRemoveRecipeDismissed() {
        uiState.update { it.copy(recipeRemovalPopup = null) }
    }

    /**
     * Moves the recipe of the open move date picker to [toDate], keeping its meal time. Ignored
     * when no picker is open.
     */
    fun onDateSelected(toDate: LocalDate) {
        val request = uiState.value.moveDatePickerData ?: return
        uiState.update { it.copy(moveDatePickerData = null) }
        val recipe = request.recipe
        viewModelScope.launch {
            moveRecipeFromWeekPlan(recipe.id, request.date ?: clock.today(), toDate, recipe.mealTime, recipe.recipeType, recipe.mealTime)
        }
    }

    /** Closes the move date picker without moving anything. */
    fun onDatePickerDismissed() {
        uiState.update { it.copy(moveDatePickerData = null) }
    }

    private fun showToast(message: ToastMessage) {
        uiState.update { it.copy(toastMessages = it.toastMessages + message) }
    }

    fun dismissMessage() {
        // Read before the swap, because clearing actionSheetData removes this flag.
        val isUserReplaceRecipeShown = uiState.value.actionSheetData?.isUserReplaceRecipeShown ?: false
        uiState.update { it.copy(actionSheetData = null) }

        // Each dismissal posts an event with a fresh random id.
        if (isUserReplaceRecipeShown) {
            (myWeekMediator as MyWeekMediatorImpl).eventBus.tryEmit(
                RecommendationDismissedEvent(UUID.randomUUID().toString())
            )
        }
    }

}
