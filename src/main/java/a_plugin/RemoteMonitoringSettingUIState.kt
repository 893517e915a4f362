/*
 * Settings UI state that pairs an enabled flag with the health-check state. isChecked copies
 * isEnabled, and because it is a body property it stays out of equals.
 */
package a_plugin

data class RemoteMonitoringSettingUIState(
    val isEnabled: Boolean,
    val healthCheckUIState: RemoteMonitoringHealthCheckUiState
) {
    val isChecked: Boolean = isEnabled
}
