package a_plugin

import androidx.lifecycle.viewModelScope
import com.evromex.android.profile.presentation.remoteaccesssettings.HealthCheckState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state lives only in _uiStateFlow and changes only through dispatch. Both child
 * health-check view models share this viewModelScope, so their work is cancelled when this view
 * model is cleared.
 */
internal class RemoteAccessSettingsViewModel(
    coroutineDispatchers: CoroutineDispatchers,
    userSettings: HandoverUserSettings,
    permissionStatusManager: PermissionStatusManager,
    observeBluetoothServicesUseCase: ObserveBluetoothServicesUseCase,
    observeLocationServicesUseCase: ObserveLocationServicesUseCase,
    observeRemoteMonitoringHealthCheckDataUseCase: ObserveRemoteMonitoringHealthCheckDataUseCase,
    retryThermomixConnectionUseCase: RetryThermomixConnectionUseCase,
    registerPushTokenUseCase: EnableRemoteMonitoringUseCase,
    unregisterPushTokenUseCase: UnregisterPushTokenUseCase,
    deleteAllCookingActivitiesUseCase: DeleteAllCookingActivitiesUseCase,
    remoteMonitoringNotificationRemover: RemoteMonitoringNotificationRemover,
    markPermissionRequestedUseCase: MarkPermissionRequestedUseCase,
    androidVersionChecker: AndroidVersionChecker,
    initialState: RemoteAccessState = RemoteAccessState(),
    initialRemoteMonitoringHealthCheckState: RemoteMonitoringHealthCheckUiState? = null,
    initialRecipeHandoverHealthCheckState: HealthCheckState = HealthCheckState(),
) : DisposableViewModel() {

    private val dispatchers: CoroutineDispatchers = coroutineDispatchers
    private val userSettings: HandoverUserSettings = userSettings
    private val registerPushTokenUseCase: EnableRemoteMonitoringUseCase =
        registerPushTokenUseCase
    private val unregisterPushTokenUseCase: UnregisterPushTokenUseCase =
        unregisterPushTokenUseCase
    private val deleteAllCookingActivitiesUseCase: DeleteAllCookingActivitiesUseCase =
        deleteAllCookingActivitiesUseCase
    private val remoteMonitoringNotificationRemover: RemoteMonitoringNotificationRemover =
        remoteMonitoringNotificationRemover

    private var bluetoothJob: Job? = null
    private var locationJob: Job? = null
    /**
     * Built with this view model's scope, so its collectors stop together with the ones started in
     * init.
     */
    internal val remoteMonitoringHealthCheck: RemoteMonitoringHealthCheckViewModel =
        RemoteMonitoringHealthCheckViewModel(
            viewModelScope = viewModelScope,
            dispatchers = dispatchers,
            observeRemoteMonitoringHealthCheckDataUseCase =
                observeRemoteMonitoringHealthCheckDataUseCase,
            retryThermomixConnectionUseCase = retryThermomixConnectionUseCase,
            initialState = initialRemoteMonitoringHealthCheckState,
        )

    internal val recipeHandoverHealthCheck: RecipeHandoverHealthCheckViewModel =
        RecipeHandoverHealthCheckViewModel(
            viewModelScope = viewModelScope,
            permissionStatusManager = permissionStatusManager,
            observeBluetoothServicesUseCase = observeBluetoothServicesUseCase,
            observeLocationServicesUseCase = observeLocationServicesUseCase,
            androidVersionChecker = androidVersionChecker,
            markPermissionRequestedUseCase = markPermissionRequestedUseCase,
            initialState = initialRecipeHandoverHealthCheckState,
        )

    private val _uiStateFlow = MutableStateFlow(initialState)
    val uiState: StateFlow<RemoteAccessState> = _uiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // distinctUntilChanged keeps a repeated equal value from dispatching the same action
            // twice in a row.
            userSettings.remoteMonitoringPushNotificationFlow
                .distinctUntilChanged()
                .collect { enabled ->
                    dispatch(Action.OnRemoteMonitoringStateChanged(enabled))
                }
        }
        viewModelScope.launch {
            // This flow is collected separately from the one above, so each setting dispatches its
            // own action and the two never wait on each other.
            userSettings.cookingNotificationsEnabledFlow()
                .distinctUntilChanged()
                .collect { enabled ->
                    dispatch(Action.OnCookingNotificationsStateChanged(enabled))
                }
        }
    }

    /**
     * MutableStateFlow.update retries its lambda when another update lands first. A single action
     * may therefore pass through reduceAction more than once, so the reducer must only compute a
     * new state. A new FlowReducer is built on every attempt.
     */
    internal fun dispatch(action: Action) {
        _uiStateFlow.update { state ->
            FlowReducer("RemoteAccessSettingsMvvmViewModel", ::reduceAction)
                .invoke(state, action)
        }
    }

}
