/*
 * Groups eight callbacks for environment selection, authentication and refresh actions into one
 * value that can be passed as a unit.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui

import a_plugin.ServerConfig

internal data class DevSettingsActions(
    val onSelectEnvironment: (ServerConfig) -> Unit,
    val onApplyEnvironment: () -> Unit,
    val onLogout: () -> Unit,
    val onCodeGrant: () -> Unit,
    val onRefresh: () -> Unit,
    val onTestAutoRefresh: () -> Unit,
    val onTestAutoRefreshConcurrent: () -> Unit,
    val isToastVisible: (Boolean) -> Unit
)
