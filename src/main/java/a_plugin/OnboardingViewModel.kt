/*
 * Keeps the onboarding screen's state in a MutableStateFlow, exposed read-only as stateFlow and
 * seeded in init with the resolved Android version and isRequestFlowEnabled. onStart loads the
 * permission statuses together with the appliance and subscription flags and passes the combined
 * result to a PermissionStateUpdater. Permission answers and finished animations go through
 * PermissionStateUpdater too, each call with its own mode number. The Rx subscription is added to
 * disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

public class OnboardingViewModel(
    permissionsAndroidVersionChecker: ApiLevelMapper,
    val isRequestFlowEnabled: Boolean,
    val permissionStatusManager: PermissionStatusManager,
    val markPermissionRequestedUseCase: PermissionsUseCase,
    val isRMIEnabledAndTM7DeviceRegisteredUseCase: RmiEnabledUseCaseHolder,
    val loadIsActiveSubscriptionUseCase: RouteMarker,
    val loadIsFullSubscriptionUseCase: IsFullSubscriptionUseCase
) : DisposableViewModel() {
    val permissionsAndroidVersionChecker: ApiLevelMapper
    val uiState: MutableStateFlow<OnboardingState>
    public val stateFlow: StateFlow<OnboardingState>

    /**
     * Bundles the four zipped results so that one updater call receives them together.
     */
    data class LoadDataResult(
        val initialPermissionStatus: Map<String, PermissionStatus>,
        val isRMIEnabledAndTM7DeviceRegistered: Boolean,
        val isActiveSubscription: Boolean,
        val isFullSubscription: Boolean
    )

    init {
        this.permissionsAndroidVersionChecker = permissionsAndroidVersionChecker

        // Initial onboarding state carries the device's Android version
        val androidVersion: AbstractBase = permissionsAndroidVersionChecker.resolve()

        // Other OnboardingState properties take their defaults here; the androidVersion stored in
        // this state is the one onStart later uses to load the permission statuses.
        val initialState: OnboardingState = OnboardingState(
            androidVersion = androidVersion,
            isRequestFlowEnabled = isRequestFlowEnabled
        )
        uiState = MutableStateFlow(initialState)
        stateFlow = uiState.asStateFlow()
    }

    /** Loads the permissions' statuses with the appliance and subscription flags. */
    fun onStart() {
        // zip emits only after all four sources succeed. The subscription flags fall back to false
        // on error, but a failure in either of the first two sources skips the update entirely and
        // is only logged.
        val disposable = Single.zip(
            permissionStatusManager.loadPermissionStatuses(uiState.value.androidVersion),
            isRMIEnabledAndTM7DeviceRegisteredUseCase.observeRmiAndTm7Registered(),
            // A membership the server cannot tell (offline) counts as none, as the appliance check does: the statuses still load.
            (loadIsActiveSubscriptionUseCase as IsActiveSubscriptionUseCaseImpl).execute().onErrorReturnItem(false),
            loadIsFullSubscriptionUseCase().onErrorReturnItem(false),
            ::LoadDataResult
        )
            .applySchedulers()
            .subscribe({ PermissionStateUpdater(this, 2)(it) }, { AppLogger.error("Failed to load the permission setup", throwable = it) })
        disposables.add(disposable)
    }

    /** The system's answer for the permission being asked. */
    fun onPermissionResult(isGranted: Boolean) {
        // When no permission is currently being asked, the answer is ignored.
        val permission = uiState.value.permissionSetup.currentPermission ?: return
        PermissionStateUpdater(this, 1)(mapOf(permission to isGranted))
    }

    /** The answered permission's result has been shown. */
    fun onAnimationFinished(permission: String) {
        PermissionStateUpdater(this, 0)(permission)
    }

    fun onPushTokenSynced() {
        // Only the loading flag is cleared; the rest of the state is kept.
        uiState.update { it.copy(isLoading = false) }
    }
}
