package a_plugin

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.evromex.android.profile.presentation.remoteaccesssettings.RecipeHandoverHealthCheckState
import com.evromex.android.profile.presentation.remoteaccesssettings.RecipeHandoverHealthCheckUIState
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.await

// The remote access settings' parts that RemoteAccessSettingsViewModel and RemoteAccessSettingsScreen call,
// declared nowhere in the first commit; written from their callers.

/** The view model the toggle handlers take. */
internal typealias RecipeHandoverParams = RemoteAccessSettingsViewModel

/** Where the settings' reading and storing runs. */
class CoroutineDispatchers(val io: CoroutineDispatcher = Dispatchers.IO)

/** The remote access settings, kept in the app's key-value store; the cooking notifications are the system's. */
class HandoverUserSettings(private val context: Context, private val store: KeyValueRepository) {
    val remoteMonitoringPushNotificationFlow: Flow<Boolean> = observe(REMOTE_MONITORING)
    val recipeHandoverFlow: Flow<Boolean> = observe(RECIPE_HANDOVER)

    fun cookingNotificationsEnabledFlow(): Flow<Boolean> =
        remoteMonitoringPushNotificationFlow.map { NotificationManagerCompat.from(context).areNotificationsEnabled() }

    fun setRemoteMonitoring(enabled: Boolean): Completable = store.setValue(REMOTE_MONITORING, enabled.toString())

    fun setRecipeHandover(enabled: Boolean): Completable = store.setValue(RECIPE_HANDOVER, enabled.toString())

    private fun observe(key: String): Flow<Boolean> =
        (store as KeyValueRepositoryImpl).observeValue(key).asFlow().map { it.value.toBoolean() }

    companion object {
        const val REMOTE_MONITORING = "remote monitoring enabled"
        const val RECIPE_HANDOVER = "recipe handover enabled"
    }
}

/** The device's Android version, as the health check tells the versions apart (the permission setup's checker). */
typealias AndroidVersionChecker = ApiLevelMapper

/** Notes that the app asked for these permissions (the permission setup's use case). */
typealias MarkPermissionRequestedUseCase = PermissionsUseCase

/** Whether Bluetooth is on, now and on each change. */
class ObserveBluetoothServicesUseCase(private val context: Context) {
    operator fun invoke(): Flow<Boolean> = broadcastFlow(context, BluetoothAdapter.ACTION_STATE_CHANGED) {
        context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
    }
}

/** Whether the location services are on, now and on each change. */
class ObserveLocationServicesUseCase(private val context: Context) {
    operator fun invoke(): Flow<Boolean> = broadcastFlow(context, LocationManager.PROVIDERS_CHANGED_ACTION) {
        context.getSystemService(LocationManager::class.java)?.isLocationEnabled == true
    }
}

private fun broadcastFlow(context: Context, action: String, read: () -> Boolean): Flow<Boolean> = callbackFlow {
    trySend(read())
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            trySend(read())
        }
    }
    ContextCompat.registerReceiver(context, receiver, IntentFilter(action), ContextCompat.RECEIVER_EXPORTED)
    awaitClose { context.unregisterReceiver(receiver) }
}

/** The Bluetooth and location checks of recipe handover: each input read into RecipeHandoverHealthCheckState. */
internal class RecipeHandoverHealthCheckViewModel(
    private val viewModelScope: CoroutineScope,
    private val permissionStatusManager: PermissionStatusManager,
    private val observeBluetoothServicesUseCase: ObserveBluetoothServicesUseCase,
    private val observeLocationServicesUseCase: ObserveLocationServicesUseCase,
    private val androidVersionChecker: AndroidVersionChecker,
    private val markPermissionRequestedUseCase: MarkPermissionRequestedUseCase,
    initialState: RecipeHandoverHealthCheckState,
) {
    private val _flow = MutableStateFlow(initialState)
    val flow = _flow.asStateFlow()

    fun bluetoothServices(): Flow<Boolean> = observeBluetoothServicesUseCase()
    fun locationServices(): Flow<Boolean> = observeLocationServicesUseCase()

    fun onBluetoothServicesChanged(enabled: Boolean) = _flow.update { it.copy(bluetoothServicesEnabled = enabled) }
    fun onLocationServicesChanged(enabled: Boolean) = _flow.update { it.copy(locationServicesEnabled = enabled) }

    /** Reads the permissions' statuses again: Bluetooth's (scan) and location's. */
    fun refresh() {
        viewModelScope.launch {
            val version = androidVersionChecker.resolve()
            val statuses = permissionStatusManager.loadPermissionStatuses(version).await()
            _flow.update {
                it.copy(
                    androidVersion = version,
                    bluetoothPermissionStatus = statuses[Manifest.permission.BLUETOOTH_SCAN] ?: PermissionStatus.GRANTED,
                    locationPermissionStatus = statuses[Manifest.permission.ACCESS_FINE_LOCATION] ?: PermissionStatus.GRANTED,
                )
            }
        }
    }

    fun onPermissionsRequested(permissions: List<String>) {
        viewModelScope.launch {
            markPermissionRequestedUseCase.completePermissions(permissions).await()
            refresh()
        }
    }
}

/** The view model's own state: the two settings and a failed store. */
internal data class RemoteAccessState(
    val remoteMonitoringEnabled: Boolean = false,
    val cookingNotificationsEnabled: Boolean = false,
    val recipeHandoverEnabled: Boolean = false,
    val error: Throwable? = null,
)

internal sealed interface Action {
    data class OnRemoteMonitoringStateChanged(val enabled: Boolean) : Action
    data class OnCookingNotificationsStateChanged(val enabled: Boolean) : Action
    data class OnRecipeHandoverStateChanged(val enabled: Boolean) : Action
    data class OnStoreFailed(val error: Throwable) : Action
}

/** The error toast was shown. */
internal data object RemoteMonitoringErrorShown : Action

/** A named reducer: the state that an action leads to. */
internal class FlowReducer<S, A>(val name: String, private val reducer: (S, A) -> S) {
    operator fun invoke(state: S, action: A): S = reducer(state, action)
}

/** What the screen shows. */
internal data class RemoteAccessSettingsUiState(
    val permissionSettings: PermissionSettingsState? = null,
    val deviceAccess: DeviceAccess? = null,
    val hasError: Boolean = false,
)

/** The permissions recipe handover needs, with the notifications' state. */
internal data class PermissionSettingsState(
    val healthCheck: RecipeHandoverHealthCheckUIState,
    val notificationsEnabled: Boolean,
)

/** The settings of the device's remote access. */
internal data class DeviceAccess(
    val remoteMonitoringEnabled: Boolean,
    val recipeHandoverEnabled: Boolean,
    val connection: DeviceConnection? = null,
)

internal data class DeviceConnection(val error: Throwable?)

/** Opens the Bluetooth settings; the result is whether they came back with OK. */
class SettingsResultContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit) = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}

/** A settings card: its rows one below the other. */
@Composable
fun SettingsCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier.fillMaxWidth().padding(16.dp)) { Column(content = content) }
}

/** A settings row: its icon, its title and its content below. */
@Composable
fun SettingItem(
    title: String,
    modifier: Modifier,
    padding: Dp,
    icon: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = padding), verticalAlignment = Alignment.Top) {
        icon()
        Column(Modifier.padding(start = 16.dp)) {
            Text(title)
            content()
        }
    }
}

/** Opens one of the system's settings pages the app sends by action. */
object ActionNavigator {
    @JvmStatic
    fun navigate(
        presenter: BasePresenter, action: String, text: String?, userId: Int, loadingView: LoadingIndicator?,
        iconRes: Int?, buttonStringRes: Int, onFinished: Function0<Unit>?, counter: PositiveEventsCounter?, defaults: Int,
    ) = presenter.runActionWithText(
        action, text, userId, loadingView ?: LoadingIndicator { }, iconRes,
        if (defaults and 32 != 0) R.string.tmde_mobile_error_default_title else buttonStringRes, onFinished ?: {}, counter,
    )
}
