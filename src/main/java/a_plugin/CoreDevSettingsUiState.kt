package a_plugin

/**
 * Starts not loading, with no status message and no tokens unless given.
 */
data class CoreDevSettingsUiState(
    val currentEnvironment: ComposeState, val selectedEnvironment: ComposeState,
    val availableEnvironments: List<ComposeState>,
    val isLoading: Boolean = false,
    val statusMessage: ExperimentParams? = null,
    val tokens: ShoppingListState? = null
)
