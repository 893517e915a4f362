package a_plugin

/**
 * The defaults give an empty list with no error message, loading.
 */
data class CookingActivitiesUIState(
        val cookingActivities: List<CookingActivityUiState> = emptyList(),
        val errorMessage: Int? = null,
        val contentState: CookingActivityContentState = CookingActivityContentState.CookingActivitiesLoading
)
