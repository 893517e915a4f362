/*
 * UI state of the recipe handover setting. enabledCopy is fixed to isEnabled at construction.
 */
package a_plugin

import com.evromex.android.profile.presentation.remoteaccesssettings.HealthCheckUiState

data class RecipeHandoverSettingUIState(
    val isEnabled: Boolean,
    val healthCheckUIState: HealthCheckUiState
) {
    val enabledCopy: Boolean = isEnabled
}
