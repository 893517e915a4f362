package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin

/**
 * UI state data class for the Flex Options Embedded Plugin.
 * Holds the data required to render the Flex Options entry point button.
 *
 * @property shouldShowFlexOptionsButton Whether the Flex Options button should be visible
 */
data class FlexOptionsPluginUiState(
    val shouldShowFlexOptionsButton: Boolean = false,
)
