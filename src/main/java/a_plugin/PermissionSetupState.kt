package a_plugin

import com.garrorio.evromex.R

/**
 * The permissions the setup walks through (in the order asked) with their answers, which of them
 * were requested, and the appliance and subscription flags that choose the closing texts.
 */
data class PermissionSetupState(
    val permissionResults: Map<String, PermissionResult> = emptyMap(),
    val permissionRequested: Map<String, Boolean> = emptyMap(),
    val isTM7RegistrationFlowEnabled: Boolean = false,
    val isActiveSubscription: Boolean = false,
    val isFullSubscription: Boolean = false,
) {
    /** Done once every permission has been requested. */
    val isFinished: Boolean
        get() = permissionResults.isNotEmpty() && permissionResults.keys.all { permissionRequested[it] == true }

    /** The first permission still awaiting its request, else the last one. */
    val currentPermission: String?
        get() = permissionResults.entries.firstOrNull { it.value == PermissionResult.AWAITING_REQUEST }?.key
            ?: permissionResults.keys.lastOrNull()

    val isLastStep: Boolean
        get() = currentPermission != null && currentPermission == permissionResults.keys.last()

    private val isSuccessful: Boolean
        get() = permissionResults.values.all { it == PermissionResult.GRANTED }

    val titleRes: Int
        get() = if (isSuccessful) R.string.tmde_mobile_onboarding_sheet_success_title else R.string.tmde_mobile_onboarding_sheet_failure_title

    val descriptionRes: Int
        get() = when {
            !isSuccessful -> R.string.tmde_mobile_onboarding_sheet_failure_body_android
            !isTM7RegistrationFlowEnabled -> R.string.tmde_mobile_onboarding_sheet_success_body
            !isActiveSubscription -> R.string.tmde_mobile_onboarding_sheet_success_body_subscription
            !isFullSubscription -> R.string.tmde_mobile_onboarding_sheet_success_body_subscriptionupgrade
            else -> R.string.tmde_mobile_onboarding_success_body
        }

    /** The subscription message of the appliance flow, if the subscription falls short. */
    val secondaryRes: Int?
        get() = when {
            !isTM7RegistrationFlowEnabled -> null
            !isActiveSubscription -> R.string.tmde_mobile_activitiesstatus_condition_error_subscription
            !isFullSubscription -> R.string.tmde_mobile_activitiesstatus_error_subscriptionupgrade
            else -> null
        }
}
