package a_plugin

/**
 * The defaults give an empty list with no error message, loading.
 */
data class CookingActivitiesUIState(
        val cookingActivities: List<CookingActivityUiState> = emptyList(),
        /** The stored activities themselves, as For You's cooking pill shows them. */
        val activities: List<CookingActivity> = emptyList(),
        val errorMessage: Int? = null,
        val contentState: CookingActivityContentState = CookingActivityContentState.CookingActivitiesLoading
)
