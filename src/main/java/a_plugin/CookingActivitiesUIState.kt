package a_plugin

/**
 * The defaults give an empty list with no error message.
 */
data class CookingActivitiesUIState(
        val cookingActivities: List<CookingActivityUiState> = emptyList(),
        val errorMessage: Int? = null
)
