/*
 * Renders the dev settings content from a fixed sample state with empty actions, centred on the
 * theme background; no view model is read, so nothing on screen reacts to input.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui

import a_plugin.AppTheme
import a_plugin.Localization
import a_plugin.ServerConfig
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun screenContent() {
    // Sample state in which current (Prod) and selected (Integration) differ, with four
    // environments offered, US English locale, loading off and no status message.
    val config = CoreDevSettingsUiState(
        currentEnvironment = ServerConfig.Prod(),
        selectedEnvironment = ServerConfig.Integration(),
        availableEnvironments = listOf(
            ServerConfig.Prod(),
            ServerConfig.Demo(),
            ServerConfig.Integration(),
            ServerConfig.ContentStaging()
        ),
        currentLocalization = Localization(
            country = "US",
            language = "en"
        ),
        isLoading = false,
        statusMessage = null
    )
    Box(
        modifier = Modifier.background(AppTheme.current.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // Every callback is empty, so taps and toggles leave the shown state unchanged.
        DevSettingsContent(
            state = config,
            actions = DevSettingsActions(
                onEnvironmentSelected = { _: ServerConfig -> },
                onDismissAction = {},
                onRefreshAction = {},
                onResetAction = {},
                onClearCacheAction = {},
                onLogoutAction = {},
                onRetryAction = {},
                onToggleChanged = { _: Boolean -> }
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
