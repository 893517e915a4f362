/*
 * Builds the remote access settings screen in Compose. A stateful entry point gets its view model
 * from Koin, collects its state, forwards lifecycle start and stop events, and shows a toast for
 * errors. It then passes the state and all callbacks to a stateless content composable. That
 * composable lays out a top bar, a permission settings card and, when present, a device access
 * card. The two item composables change their inner padding with an animation, driven by a flag on
 * their item.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.DeviceAccess
import a_plugin.PermissionSettingsState
import a_plugin.RemoteAccessSettingsUiState
import a_plugin.RemoteAccessSettingsViewModel
import a_plugin.SettingItem
import a_plugin.SettingsCard
import a_plugin.SettingsResultContract

import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R

import org.koin.androidx.compose.koinViewModel

/**
 * Row for the Bluetooth permission. The arguments to SettingItem and PermissionItemContent are
 * positional, so their order must match the callee signatures: onRequestPermission comes before
 * onClick and onOpenSettings.
 */
@Composable
internal fun BluetoothSettingItem(
    item: HealthCheckItem.Item,
    enabled: Boolean,
    onClick: () -> Unit,
    onOpenSettings: () -> Unit,
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Actionable items use a tighter spacing than the others
    val padding by animateDpAsState(
        if (item.isActionable) {
            dimensionResource(R.dimen.spacing_1_5s)
        } else {
            dimensionResource(R.dimen.spacing_2_5s)
        }
    )
    val title = stringResource(R.string.tmde_mobile_onboarding_item_bluetooth_title)
    SettingItem(
        title,
        modifier.testTag("bluetoothSetting"),
        padding,
        { PermissionItemIcon(item) },
        { PermissionItemContent(item, enabled, onRequestPermission, onClick, onOpenSettings) }
    )
}

@Composable
internal fun RecipeHandoverLocationItem(
    item: HealthCheckItem.BlockingItem,
    onClick: () -> Unit,
    onOpenSettings: () -> Unit,
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier
) {
    // animateDpAsState animates between the two spacings when isBlocking flips, instead of
    // snapping to the new value.
    val padding by animateDpAsState(
        if (item.isBlocking) {
            dimensionResource(R.dimen.spacing_1_5s)
        } else {
            dimensionResource(R.dimen.spacing_2_5s)
        }
    )
    val title = stringResource(R.string.tmde_mobile_remote_access_recipe_handover_location_title)
    // The modifier is passed through without a test tag, unlike the Bluetooth row.
    SettingItem(
        title,
        modifier,
        padding,
        { RecipeHandoverLocationIcon(item) },
        { RecipeHandoverLocationContent(item, onRequestPermission, onClick, onOpenSettings) }
    )
}

/**
 * Wraps the permission items in a SettingsCard. The call is positional and passes onBack before
 * onOpenAppSettings, so it relies on PermissionSettingsItems declaring its parameters in that
 * order.
 */
@Composable
internal fun PermissionSettingsList(
    state: PermissionSettingsState?,
    onSelect: (List<String>) -> Unit,
    onOpenNotificationSettings: () -> Unit,
    onOpenAppSettings: () -> Unit,
    onOpenBluetoothSettings: () -> Unit,
    onOpenLocationSettings: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) = SettingsCard(modifier) {
    PermissionSettingsItems(
        state,
        onSelect,
        onOpenNotificationSettings,
        onBack,
        onOpenAppSettings,
        onOpenBluetoothSettings,
        onOpenLocationSettings
    )
}

/**
 * Stateful entry point. The default Koin view model can be replaced by an explicit argument.
 */
@Composable
internal fun RemoteAccessSettingsScreen(
    onBack: () -> Unit,
    onOpenNotificationSettingsClick: () -> Unit,
    onOpenAppSettingsClick: () -> Unit,
    onOpenBluetoothSettingsClick: () -> Unit,
    onOpenLocationSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RemoteAccessSettingsViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, so no state updates arrive in the
    // background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutines below.
    val defaultErrorMessage = stringResource(R.string.tmde_mobile_error_default_title)
    // These run on every start and stop, so the view model receives paired calls each time the
    // screen becomes visible or hidden.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { viewModel.onStart() }
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { viewModel.onStop() }
    // Launchers must be registered during composition. Each one routes its SettingsResultContract
    // result to a different view model handler and is started with Unit as input.
    val onUndoBluetoothDeviceDisconnected =
        rememberLauncherForActivityResult(SettingsResultContract()) { viewModel.onBluetoothDeviceResult(it) }
    val onUndoRefreshManifestFailed =
        rememberLauncherForActivityResult(SettingsResultContract()) { viewModel.onManifestRefreshResult(it) }
    val error = state.deviceAccess?.connection?.error
    // Keyed on the error value, so the effect restarts only when the error changes. Repeated
    // recompositions with the same error do not show the toast again. After showing it, the effect
    // reports back through onErrorShown.
    LaunchedEffect(error) {
        if (error != null) {
            Toast.makeText(context, defaultErrorMessage, Toast.LENGTH_LONG).show()
            viewModel.onErrorShown()
        }
    }
    val hasError = state.hasError
    // Keyed on a Boolean, so the toast appears on a false to true change only. If hasError stays
    // true, no further toast appears until it first turns false.
    LaunchedEffect(hasError) {
        if (hasError) {
            Toast.makeText(context, defaultErrorMessage, Toast.LENGTH_LONG).show()
            viewModel.onErrorShown()
        }
    }
    RemoteAccessSettingsContent(
        state = state,
        onBack = onBack,
        onPermissionsGranted = viewModel::onPermissionsGranted,
        onPermissionsDenied = viewModel::onPermissionsDenied,
        onOpenNotificationSettingsClick = onOpenNotificationSettingsClick,
        onCompanionDevicePermissionAssociated = viewModel::onCompanionDevicePermissionAssociated,
        onUndoBluetoothDeviceDisconnected = { onUndoBluetoothDeviceDisconnected.launch(Unit) },
        onUndoRefreshManifestFailed = { onUndoRefreshManifestFailed.launch(Unit) },
        onOpenLocationSettingsClick = onOpenLocationSettingsClick,
        onOpenAppSettingsClick = onOpenAppSettingsClick,
        onOpenBluetoothSettingsClick = onOpenBluetoothSettingsClick,
        modifier = modifier
    )
}

/**
 * Stateless layout. Every event leaves through a lambda, so it can be shown with a hand-built
 * state.
 */
@Composable
internal fun RemoteAccessSettingsContent(
    state: RemoteAccessSettingsUiState,
    onBack: () -> Unit,
    onPermissionsGranted: (List<String>) -> Unit,
    onPermissionsDenied: (List<String>) -> Unit,
    onOpenNotificationSettingsClick: () -> Unit,
    onCompanionDevicePermissionAssociated: () -> Unit,
    onUndoBluetoothDeviceDisconnected: () -> Unit,
    onUndoRefreshManifestFailed: () -> Unit,
    onOpenLocationSettingsClick: () -> Unit,
    onOpenAppSettingsClick: () -> Unit,
    onOpenBluetoothSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            RemoteAccessSettingsTopBar(onBack = onBack)
        },
        contentWindowInsets = WindowInsets.safeDrawing,
        content = { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // Callbacks are renamed here: onSelect receives onPermissionsGranted, and onBack
                // receives onCompanionDevicePermissionAssociated.
                PermissionSettingsList(
                    state = state.permissionSettings,
                    onSelect = onPermissionsGranted,
                    onOpenNotificationSettings = onOpenNotificationSettingsClick,
                    onOpenAppSettings = onOpenAppSettingsClick,
                    onOpenBluetoothSettings = onOpenBluetoothSettingsClick,
                    onOpenLocationSettings = onOpenLocationSettingsClick,
                    onBack = onCompanionDevicePermissionAssociated
                )
                // The device access card is left out entirely when deviceAccess is null. Both undo
                // launchers are then unreachable from the UI.
                state.deviceAccess?.let { deviceAccess ->
                    DeviceAccessSection(
                        items = deviceAccess,
                        onSelect = onPermissionsDenied,
                        onOpenSettings = onUndoBluetoothDeviceDisconnected,
                        onRequestPermission = onUndoRefreshManifestFailed
                    )
                }
            }
        }
    )
}

/**
 * Wraps the device access items in a SettingsCard and forwards the callbacks positionally in the
 * order of DeviceAccessItems.
 */
@Composable
internal fun DeviceAccessSection(
    items: DeviceAccess,
    onSelect: (List<String>) -> Unit,
    onOpenSettings: () -> Unit,
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier
) = SettingsCard(modifier) {
    DeviceAccessItems(items, onSelect, onOpenSettings, onRequestPermission)
}
