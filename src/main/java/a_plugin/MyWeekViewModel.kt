package a_plugin

import java.time.LocalDate
import java.util.UUID

class MyWeekViewModel(
    val clock: Clock,
    val savedStateHandle: SavedStateStore,
    val myWeekMediator: MyWeekMediator,
    val removeRecipeFromMyWeekUseCase: RemoveRecipeFromMyWeekUseCase,
    val isFeatureToggleMyGoalsEnabledUseCase: IsFeatureToggleMyGoalsEnabledUseCase,
    val observeMyGoalsProgramActiveUseCase: ObserveMyGoalsProgramActiveUseCase,
    val checkRecipeBookmarkUseCase: CheckRecipeBookmarkUseCase,
    val moveRecipeUseCase: MoveRecipeUseCase,
) : DisposableViewModel() {

    companion object {
        const val ZERO = 0
    }

    /**
     * The week start comes from saved state, falling back to the clock's date. The tab falls back
     * to DAILY_PLAN.
     */
    val uiState = StateFlowFactory.create(
        MyWeekUiState(
            calendarWeekStart = savedStateHandle.getWeekStart() ?: (clock as DefaultClock).localDate,
            selectedTab = savedStateHandle.getSelectedTab() ?: Tab.DAILY_PLAN,
        )
    )
    val uiStateFlow = kotlinx.coroutines.flow.a.c(uiState)

    init {
        // Launched once at construction in the view model's scope.
        CoroutineLaunchers.launch(ViewModelScopes.of(this), null, null, MergedSuspendLambda(this, null, 19), 3)
    }

    private fun (SavedStateStore).getWeekStart(): LocalDate? {
        // Stored as an epoch-day Long, where 0 is 1970-01-01.
        val value = get("calendar_week_start") as Long?

        return value?.let { LocalDate.ofEpochDay(it) }
    }

    private fun (SavedStateStore).getSelectedTab(): Tab? {
        return get("selected_tab") as Tab?
    }

    fun dismissMessage() {
        // Read before the swap, because clearing actionSheetData removes this flag.
        val isUserReplaceRecipeShown =
            (uiState.value as MyWeekUiState).actionSheetData?.isUserReplaceRecipeShown ?: false
        // Retry until the state is swapped without a concurrent change in between.
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value, (value as MyWeekUiState).copy(actionSheetData = null))) break
        }

        // Each dismissal posts an event with a fresh random id.
        if (isUserReplaceRecipeShown) {
            (myWeekMediator as MyWeekMediatorImpl).eventBus.post(
                RecommendationDismissedEvent(UUID.randomUUID().toString())
            )
        }
    }

}
