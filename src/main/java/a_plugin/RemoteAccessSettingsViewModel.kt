/*
 * Backs the remote access settings screen. Three user-setting flows feed actions into a reducer.
 * Toggles write settings back through Completables, and the written value returns through those
 * same flows. The screen state joins the reduced access state with the health-check child's flow,
 * and builds permission settings only while the child has a ui state. onStart launches collectors
 * for Bluetooth and location services and refreshes permissions; onStop cancels those collectors,
 * so the two are meant to be called as a pair.
 */
package a_plugin

import androidx.lifecycle.viewModelScope
import com.evromex.android.profile.presentation.remoteaccesssettings.RecipeHandoverHealthCheckState as HealthCheckState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.await
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state lives only in _uiStateFlow and changes only through dispatch. The child
 * health-check view model shares this viewModelScope, so its work is cancelled when this view
 * model is cleared.
 */
internal class RemoteAccessSettingsViewModel(
    coroutineDispatchers: CoroutineDispatchers,
    userSettings: HandoverUserSettings,
    permissionStatusManager: PermissionStatusManager,
    observeBluetoothServicesUseCase: ObserveBluetoothServicesUseCase,
    observeLocationServicesUseCase: ObserveLocationServicesUseCase,
    markPermissionRequestedUseCase: MarkPermissionRequestedUseCase,
    androidVersionChecker: AndroidVersionChecker,
    initialState: RemoteAccessState = RemoteAccessState(),
    initialRecipeHandoverHealthCheckState: HealthCheckState = HealthCheckState(),
) : DisposableViewModel() {

    private val dispatchers: CoroutineDispatchers = coroutineDispatchers
    private val userSettings: HandoverUserSettings = userSettings

    /**
     * These hold the collectors that onStart launches so that onStop can cancel them.
     */
    private var bluetoothJob: Job? = null
    private var locationJob: Job? = null
    /**
     * It must be declared before state, whose initializer reads its flow; property initializers
     * run in declaration order.
     */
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

    /**
     * It is declared before the init block because those collectors may dispatch at once on
     * viewModelScope's immediate main dispatcher, and dispatch needs this flow to exist.
     */
    private val _uiStateFlow = MutableStateFlow(initialState)
    /**
     * This is the read-only view of the reduced access state only; the screen reads the combined
     * state below.
     */
    val uiState: StateFlow<RemoteAccessState> = _uiStateFlow.asStateFlow()

    init {
        // Each setting flow is deduplicated, so a repeated value dispatches nothing; for example,
        // emissions true, true, false give two actions. These collectors run until the scope is
        // cancelled.
        viewModelScope.launch {
            userSettings.remoteMonitoringPushNotificationFlow
                .distinctUntilChanged()
                .collect { enabled ->
                    dispatch(Action.OnRemoteMonitoringStateChanged(enabled))
                }
        }
        viewModelScope.launch {
            userSettings.cookingNotificationsEnabledFlow()
                .distinctUntilChanged()
                .collect { enabled ->
                    dispatch(Action.OnCookingNotificationsStateChanged(enabled))
                }
        }
        viewModelScope.launch {
            userSettings.recipeHandoverFlow
                .distinctUntilChanged()
                .collect { enabled ->
                    dispatch(Action.OnRecipeHandoverStateChanged(enabled))
                }
        }
    }

    /** What the screen shows: the permissions' health check and the device access settings. */
    val state: StateFlow<RemoteAccessSettingsUiState> =
        combine(uiState, recipeHandoverHealthCheck.flow) { access, healthCheck ->
            RemoteAccessSettingsUiState(
                permissionSettings = healthCheck.uiState?.let { PermissionSettingsState(it, access.cookingNotificationsEnabled) },
                deviceAccess = DeviceAccess(access.remoteMonitoringEnabled, access.recipeHandoverEnabled),
                hasError = access.error != null,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, RemoteAccessSettingsUiState())

    /** While the screen is started, Bluetooth and location services are followed and the permissions read again. */
    fun onStart() {
        // These are launched on viewModelScope, so they also end when the view model is cleared,
        // even without onStop.
        bluetoothJob = viewModelScope.launch {
            recipeHandoverHealthCheck.bluetoothServices().collect(recipeHandoverHealthCheck::onBluetoothServicesChanged)
        }
        locationJob = viewModelScope.launch {
            recipeHandoverHealthCheck.locationServices().collect(recipeHandoverHealthCheck::onLocationServicesChanged)
        }
        recipeHandoverHealthCheck.refresh()
    }

    /**
     * Only the two service collectors stop; the setting collectors from init keep running.
     */
    fun onStop() {
        bluetoothJob?.cancel()
        locationJob?.cancel()
    }

    /**
     * Granted and denied results are handled alike: both pass the permission list to
     * onPermissionsRequested.
     */
    fun onPermissionsGranted(permissions: List<String>) = recipeHandoverHealthCheck.onPermissionsRequested(permissions)

    fun onPermissionsDenied(permissions: List<String>) = recipeHandoverHealthCheck.onPermissionsRequested(permissions)

    /**
     * This callback and the next two only refresh the health check; their ok flags are not read.
     */
    fun onCompanionDevicePermissionAssociated() = recipeHandoverHealthCheck.refresh()

    fun onBluetoothDeviceResult(ok: Boolean) = recipeHandoverHealthCheck.refresh()

    fun onManifestRefreshResult(ok: Boolean) = recipeHandoverHealthCheck.refresh()

    /**
     * Clearing the error turns hasError in state back to false.
     */
    fun onErrorShown() = dispatch(RemoteMonitoringErrorShown)

    /**
     * State is not changed here; remoteMonitoringEnabled keeps its old value until userSettings
     * emits the written one.
     */
    fun onRemoteMonitoringToggled(enabled: Boolean) = store(userSettings.setRemoteMonitoring(enabled))

    fun onRecipeHandoverToggled(enabled: Boolean) = store(userSettings.setRecipeHandover(enabled))

    /** The store's answer comes back through the settings' flows; a failed write shows the error. */
    private fun store(write: Completable) {
        // The Completable is built by the caller's settings call; await subscribes to it here on
        // the io dispatcher.
        viewModelScope.launch(dispatchers.io) {
            // Only a failure dispatches; a successful write dispatches nothing here.
            runCatching { write.await() }.onFailure { dispatch(Action.OnStoreFailed(it)) }
        }
    }

    /**
     * Each action replaces one field through copy and leaves the rest. For example,
     * OnStoreFailed(e) on a state whose error is null gives the same state with error e.
     */
    private fun reduceAction(state: RemoteAccessState, action: Action): RemoteAccessState = when (action) {
        is Action.OnRemoteMonitoringStateChanged -> state.copy(remoteMonitoringEnabled = action.enabled)
        is Action.OnCookingNotificationsStateChanged -> state.copy(cookingNotificationsEnabled = action.enabled)
        is Action.OnRecipeHandoverStateChanged -> state.copy(recipeHandoverEnabled = action.enabled)
        is Action.OnStoreFailed -> state.copy(error = action.error)
        RemoteMonitoringErrorShown -> state.copy(error = null)
    }

    internal fun dispatch(action: Action) {
        // update retries the lambda if another thread changed the value in between, so the
        // reduction must stay free of side effects. Both store's io coroutine and the main-thread
        // collectors dispatch here.
        _uiStateFlow.update { state ->
            FlowReducer("RemoteAccessSettingsMvvmViewModel", ::reduceAction)
                .invoke(state, action)
        }
    }

}
