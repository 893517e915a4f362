/*
 * Updates the onboarding view model's uiState according to an operation code. Code 0 marks one
 * permission as requested. Code 1 stores the results of a permission request and reports those
 * permissions as requested through a use case. Any other code applies freshly loaded onboarding
 * data. Every state change starts from the value current at that moment.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import kotlin.jvm.functions.Function1
import kotlin.Unit
import kotlinx.coroutines.flow.update

class PermissionStateUpdater(private val viewModel: OnboardingViewModel, private val operation: Int) : Function1<Any?, Unit> {
    override fun invoke(input: Any?): Unit {
        when (operation) {
            0 -> {
                // The input must match the operation code; a different type throws
                // ClassCastException.
                val perm = input as String
                this.fromLoadData(viewModel, perm)
            }
            1 -> {
                val map = input as Map<String, Boolean>
                this.collectIssue(viewModel, map)
            }
            else -> {
                this.applyLoadedData(viewModel, input as OnboardingViewModel.LoadDataResult)
            }
        }
    }

    private fun collectIssue(viewModelRef: OnboardingViewModel, permissionMap: Map<String, Boolean>) {
        val currentState = viewModelRef.uiState
        var oldValue: OnboardingState
        var updatedPermissionResults: Map<String, PermissionResult>
        var permSetup: PermissionSetupState
        // This compare-and-set loop recomputes from the latest state until no concurrent update
        // has intervened.
        do {
            oldValue = currentState.value
            updatedPermissionResults = permissionMap.mapValues { entry ->
                if (entry.value) PermissionResult.GRANTED else PermissionResult.DENIED
            }
            permSetup = oldValue.permissionSetup
        } while (!currentState.compareAndSet(
                oldValue,
                oldValue.copy(
                    permissionSetup = permSetup.copy(
                        permissionResults = permSetup.permissionResults + updatedPermissionResults
                    )
                )
            )
        )

        // Only an explicit true for the notification permission sets isLoading. A false value or a
        // missing key leaves it unchanged.
        if (permissionMap["android.permission.POST_NOTIFICATIONS"] == true) {
            while (true) {
                val snapshot = currentState.value
                if (currentState.compareAndSet(snapshot, snapshot.copy(isLoading = true))) break
            }
        }

        // Every key in the map is reported, whether granted or denied. Failures are only logged,
        // and the subscription is kept in the view model's disposables.
        val disposable = viewModelRef.markPermissionRequestedUseCase.completePermissions(permissionMap.keys.toList())
            .applySchedulers()
            .subscribe({}, { AppLogger.error("Failed to mark the permissions requested", throwable = it) })
        viewModelRef.disposables.add(disposable)
    }

    /**
     * Adds the permission with the value true, or overwrites its existing entry, leaving all other
     * permissions as they were.
     */
    private fun fromLoadData(viewModelRef: OnboardingViewModel, grantedPermissions: String) {
        viewModelRef.uiState.update { state ->
            state.copy(
                permissionSetup = state.permissionSetup.let { setup ->
                    setup.copy(
                        permissionRequested = setup.permissionRequested + (grantedPermissions to true)
                    )
                }
            )
        }
    }

    private fun applyLoadedData(viewModelRef: OnboardingViewModel, result: OnboardingViewModel.LoadDataResult) {
        val isRMIEnabled = result.isRMIEnabledAndTM7DeviceRegistered
        val isActiveSubscription = result.isActiveSubscription
        val isFullSubscription = result.isFullSubscription

        viewModelRef.uiState.update { currentState ->
            // A permission answered while the statuses loaded keeps its answer: they were read before it.
            val permissionResults = result.initialPermissionStatus.mapValues { (permission, status) ->
                if (status == PermissionResult.AWAITING_REQUEST) currentState.permissionSetup.permissionResults[permission] ?: status else status
            }
            // The request-flow flag picks the tablet illustration. For example, with the flow
            // enabled and isRMIEnabled false, the icon is illu_permissions_no_tm7_tablet.
            currentState.copy(
                icon = when {
                    viewModelRef.isRequestFlowEnabled && isRMIEnabled -> R.drawable.illu_permissions_tm7_tablet
                    viewModelRef.isRequestFlowEnabled && !isRMIEnabled -> R.drawable.illu_permissions_no_tm7_tablet
                    isRMIEnabled -> R.drawable.illu_permissions_tm7
                    else -> R.drawable.illu_permissions_no_tm7
                },
                titleRes = if (isRMIEnabled) {
                    R.string.tmde_mobile_onboarding_notification_connecttm_title
                } else {
                    R.string.tmde_mobile_onboarding_sheet_title
                },
                bodyRes = if (isRMIEnabled) {
                    R.string.tmde_mobile_onboarding_linked_body
                } else {
                    R.string.tmde_mobile_onboarding_sheet_body
                },
                permissionSetup = PermissionSetupState(
                    permissionResults = permissionResults,
                    permissionRequested = permissionResults.mapValues { (_, result) ->
                        when (result) {
                            // Only a final answer counts as requested, so a permission still at
                            // AWAITING_REQUEST maps to false.
                            PermissionResult.GRANTED, PermissionResult.DENIED -> true
                            else -> false
                        }
                    },
                    isTM7RegistrationFlowEnabled = isRMIEnabled,
                    isActiveSubscription = isActiveSubscription,
                    isFullSubscription = isFullSubscription
                )
            )
        }
    }
}
