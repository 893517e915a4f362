package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import java.time.LocalDate
import com.evromex.android.foundation.domain.util.AsyncResult

internal data class DailyPlanState(
    val today: LocalDate,
    val days: List<DisplayedRecipe>? = null,
    val recipePrivileges: RecipePrivilegesViewModel? = null,
    val toastMessages: ToastMessages = ToastMessages(),
    val fetchWeekAsync: AsyncResult<*> = AsyncUninitialized,
    val isFetchWeekSilent: Boolean = false,
    val showRecommendationSheet: Boolean = false,
    val recommendations: List<Any> = emptyList()
) {
    val currentWeekState: DailyPlanViewState

    val isLoadingFinished: Boolean

    init {
        // keep only the days from today onwards
        val upcomingDays = days?.filter { it.date.isAfter(today.minusDays(1)) }
        // Branch order matters. The refreshing case must come before content because both need
        // days and privileges loaded. An empty day list with loaded privileges gives content, not
        // error.
        currentWeekState = when {
            // days and recipe privileges are loaded and fetch week is in progress not silently
            upcomingDays != null && recipePrivileges != null && !isFetchWeekSilent && fetchWeekAsync is AsyncLoading -> DailyPlanRefreshing

            // days and recipe privileges are loaded
            upcomingDays != null && recipePrivileges != null ->
                DailyPlanContent(
                    upcomingDays,
                    recipePrivileges,
                    showRecommendationSheet,
                    recommendations,
                    toastMessages
                )

            // data wasn't (properly) loaded yet, check if there was an error while loading it
            fetchWeekAsync is AsyncResult.Error && upcomingDays.isNullOrEmpty() -> DailyPlanError

            // no error available yet, show loading indicator
            else -> DailyPlanLoading
        }
        // Only content counts as finished. Refreshing, error and loading all leave this false.
        isLoadingFinished = currentWeekState is DailyPlanContent
    }
}
