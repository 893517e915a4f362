/*
 * Holds dev-settings screen state: current and selected server configs, the options, a loading
 * flag, and an optional status message and tokens.
 */
package a_plugin

data class CoreDevSettingsUiState(
    val currentEnvironment: ServerConfig, val selectedEnvironment: ServerConfig,
    val availableEnvironments: List<ServerConfig>,
    val isLoading: Boolean = false,
    val statusMessage: StatusMessageState? = null,
    val tokens: ShoppingListState? = null
)
