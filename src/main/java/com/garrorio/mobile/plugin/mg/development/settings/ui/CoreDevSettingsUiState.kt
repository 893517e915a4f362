package com.garrorio.mobile.plugin.mg.development.settings.ui

import a_plugin.AuthTokens
import a_plugin.Localization
import a_plugin.ServerConfig

/**
 * UI state for the Core Dev Settings screen
 * @property currentEnvironment Currently active server environment
 * @property selectedEnvironment Environment currently selected by the user
 * @property availableEnvironments All available environments to choose from
 * @property currentLocalization Currently active localization configuration
 * @property isLoading Whether an operation is in progress
 * @property statusMessage Status message to display to the user
 * @property tokens Authentication tokens, if any
 */
data class CoreDevSettingsUiState(
    val currentEnvironment: ServerConfig,
    val selectedEnvironment: ServerConfig,
    val availableEnvironments: List<ServerConfig>,
    val currentLocalization: Localization,
    val isLoading: Boolean = false,
    val statusMessage: StatusMessage? = null,
    val tokens: AuthTokens? = null
)
