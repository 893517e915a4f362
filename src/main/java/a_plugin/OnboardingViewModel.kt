package a_plugin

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
    val uiState: MutableUiState
    public val stateFlow: UiStateFlow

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

        val initialState: OnboardingState = OnboardingState(
            androidVersion = androidVersion,
            isRequestFlowEnabled = isRequestFlowEnabled
        )
        /**
         * uiState must be created before stateFlow, which is built from it. Every later onboarding
         * state starts from this resolved Android version and the request-flow flag.
         */
        uiState = StateFlowFactory.create(initialState)
        stateFlow = kotlinx.coroutines.flow.a.c(uiState)
    }
}
