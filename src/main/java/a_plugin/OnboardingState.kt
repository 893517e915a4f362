package a_plugin

import com.garrorio.evromex.R

/**
 * The permission setup screen's state: the device's Android version, the request flow flag, the
 * illustration, headline and body, whether the push token waits to be synced, and the setup.
 */
data class OnboardingState(
    val androidVersion: AndroidVersion,
    val isRequestFlowEnabled: Boolean,
    val icon: Int? = null,
    val titleRes: Int = R.string.tmde_mobile_onboarding_sheet_title,
    val bodyRes: Int = R.string.tmde_mobile_onboarding_sheet_body,
    val isLoading: Boolean = false,
    val permissionSetup: PermissionSetupState = PermissionSetupState(),
)
