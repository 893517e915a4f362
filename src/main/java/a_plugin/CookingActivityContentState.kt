/*
 * The loaded states carry the rows to show; the others carry nothing.
 */
package a_plugin

/** What the cooking center shows below its top bar. */
sealed interface CookingActivityContentState {
    /**
     * The stored activities' subscriber picks this for an empty mapped list, and
     * CookingActivitiesLoaded otherwise.
     */
    data object Empty : CookingActivityContentState
    data object CookingActivitiesLoading : CookingActivityContentState
    data object NoContent : CookingActivityContentState
    data class CookingActivitiesLoaded(val data: List<CookingActivityUiState>) : CookingActivityContentState
    data object ScheduledActivitiesLoading : CookingActivityContentState
    data class ScheduledActivitiesLoaded(val data: List<CookingActivityUiState>) : CookingActivityContentState
    data class AllActivitiesLoaded(val data: List<CookingActivityUiState>) : CookingActivityContentState
}
