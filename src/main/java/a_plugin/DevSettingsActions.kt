/*
 * Bundles the developer-settings callbacks into one value; only environment selection and toast
 * visibility take an argument, and the rest take none.
 */
package a_plugin

data class DevSettingsActions(
    val onSelectEnvironment: (ServerConfig) -> Unit,
    val onApplyEnvironment: () -> Unit,
    val onLogout: () -> Unit,
    val onCodeGrant: () -> Unit,
    val onRefresh: () -> Unit,
    val onTestAutoRefresh: () -> Unit,
    val onTestAutoRefreshExpired: () -> Unit,
    val onTestAutoRefreshConcurrent: () -> Unit,
    val isToastVisible: (Boolean) -> Unit,
    val onOpenCommunicationHub: () -> Unit
)
