/*
 * Defines the health check results and the rows of the remote access settings screen. These are a
 * notifications row, one row per Bluetooth or location check result, and the remote monitoring and
 * recipe handover switches. Each result object gets its icon, optional text and optional repair
 * button from when branches in the item composables. Permission requests share one launcher whose
 * permission list depends on the Android version, and any answer to it is followed by onBack.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.DeviceAccess
import a_plugin.PermissionSettingsState
import a_plugin.PermissionStatus
import a_plugin.RemoteAccessSettingsViewModel
import a_plugin.SettingItem
import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import org.koin.androidx.compose.koinViewModel

// The health check's results and the screen's rows that RemoteAccessSettingsScreen calls, declared nowhere in
// the first commit; written from their callers.

/** Bluetooth is allowed and on. */
internal data object CoroutineRunner : HealthCheckItem.Item() {
    /**
     * With no body text and no when branch that draws a button, this result shows only its icon.
     */
    override val bodyRes: Int? = null
}

/** The Bluetooth permission was refused. */
internal data object DragStartedHandler : HealthCheckItem.Item()

/** The Bluetooth permission was not asked for yet. */
internal data object DragStoppedHandler : HealthCheckItem.Item()

/** Location is allowed and on, or not needed. */
internal data object NoLocationBlock : HealthCheckItem.BlockingItem()

/** Android 11 and below: Bluetooth needs no permission of its own. */
internal data object StatusCodeChecks : RemoteAccessCheckState.BluetoothPermissionState()

/** Android 12 and up: Bluetooth needs no location permission. */
internal data object LocationPermissionNotRequired : RemoteAccessCheckState.LocationPermissionState()

/**
 * Android 12 (API 31) and up asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT, while older versions
 * ask for ACCESS_FINE_LOCATION; the Bluetooth and location rows both request this same list.
 */
private fun recipeHandoverPermissions() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    else listOf(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Shows a warning icon when the item is actionable and a check mark otherwise; with no content
 * description, screen readers skip it.
 */
@Composable
internal fun PermissionItemIcon(item: HealthCheckItem.Item) =
    Icon(if (item.isActionable) Icons.Filled.Warning else Icons.Filled.Check, contentDescription = null)

/** The item's text and, where the user can mend it, the button that does. */
@Composable
internal fun PermissionItemContent(
    item: HealthCheckItem.Item,
    enabled: Boolean,
    onRequestPermission: () -> Unit,
    onClick: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    /**
     * Text appears only for items with a body resource.
     */
    item.bodyRes?.let { Text(stringResource(it)) }
    /**
     * DragStoppedHandler gets Continue, which calls onRequestPermission. DragStartedHandler and
     * BluetoothServicesOff get Open settings, through onClick and onOpenSettings respectively.
     * CoroutineRunner gets no button, and enabled applies to each button.
     */
    when (item) {
        DragStoppedHandler -> TextButton(onRequestPermission, enabled = enabled) { Text(stringResource(R.string.tmde_general_button_continue)) }
        DragStartedHandler -> TextButton(onClick, enabled = enabled) { Text(stringResource(R.string.tmde_general_button_opensettings)) }
        BluetoothServicesOff -> TextButton(onOpenSettings, enabled = enabled) { Text(stringResource(R.string.tmde_general_button_opensettings)) }
        CoroutineRunner -> Unit
    }
}

@Composable
internal fun RecipeHandoverLocationIcon(item: HealthCheckItem.BlockingItem) =
    Icon(if (item.isBlocking) Icons.Filled.Warning else Icons.Filled.Check, contentDescription = null)

@Composable
internal fun RecipeHandoverLocationContent(
    item: HealthCheckItem.BlockingItem,
    onRequestPermission: () -> Unit,
    onClick: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    item.bodyRes?.let { Text(stringResource(it)) }
    // Same mapping for location results, except these buttons take no enabled flag and are always
    // enabled; NoLocationBlock gets none.
    when (item) {
        PermissionNotRequested -> TextButton(onRequestPermission) { Text(stringResource(R.string.tmde_general_button_continue)) }
        PermissionDenied -> TextButton(onClick) { Text(stringResource(R.string.tmde_general_button_opensettings)) }
        LocationServicesOff -> TextButton(onOpenSettings) { Text(stringResource(R.string.tmde_general_button_opensettings)) }
        NoLocationBlock -> Unit
    }
}

/**
 * The notifications row and the health check's Bluetooth and location rows. A permission asked for here is
 * reported granted (onSelect) or refused (onBack: the check is read again).
 */
@Composable
internal fun PermissionSettingsItems(
    state: PermissionSettingsState?,
    onSelect: (List<String>) -> Unit,
    onOpenNotificationSettings: () -> Unit,
    onBack: () -> Unit,
    onOpenAppSettings: () -> Unit,
    onOpenBluetoothSettings: () -> Unit,
    onOpenLocationSettings: () -> Unit,
) {
    // Rebuilt on each composition; the version check makes it the same list every time on one
    // device.
    val permissions = recipeHandoverPermissions()
    // The result map is not read: whatever the user answers, onSelect gets the whole asked list
    // and then onBack runs, in that order.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onSelect(permissions)
        onBack()
    }
    // Drawn before the null check, so the notifications row appears even without a health check.
    SettingItem(stringResource(R.string.tmde_mobile_pushnotification_settings_title), Modifier, 16.dp, {}, {
        TextButton(onOpenNotificationSettings) { Text(stringResource(R.string.tmde_general_button_opensettings)) }
    })
    // Returns from the composable early when the state or its health check is null, leaving only
    // the notifications row.
    val items = state?.healthCheck?.items ?: return
    // All Item rows come before all BlockingItem rows, each group in list order; any other kind of
    // item is not drawn.
    items.filterIsInstance<HealthCheckItem.Item>().forEach {
        BluetoothSettingItem(it, true, onOpenAppSettings, onOpenBluetoothSettings, { launcher.launch(permissions.toTypedArray()) })
    }
    items.filterIsInstance<HealthCheckItem.BlockingItem>().forEach {
        RecipeHandoverLocationItem(it, onOpenAppSettings, onOpenLocationSettings, { launcher.launch(permissions.toTypedArray()) })
    }
}

/** The remote monitoring and recipe handover switches; a change is stored by the view model. */
@Composable
internal fun DeviceAccessItems(
    items: DeviceAccess,
    onSelect: (List<String>) -> Unit,
    onOpenSettings: () -> Unit,
    onRequestPermission: () -> Unit,
    viewModel: RemoteAccessSettingsViewModel = koinViewModel(),
) {
    // Each switch shows its flag from items and reports changes through a handler built from the
    // view model on every recomposition.
    SettingItem(stringResource(R.string.tmde_mobile_remote_access_remote_monitoring_title), Modifier, 16.dp, {}, {
        Row(Modifier.fillMaxWidth()) {
            // weight(1f) lets the subline take the width the switch leaves, so it wraps and the
            // switch stays at the end.
            Text(stringResource(R.string.tmde_mobile_remote_access_remote_monitoring_toggle_subline), Modifier.weight(1f))
            Switch(items.remoteMonitoringEnabled, remoteMonitoringToggleHandler(viewModel), Modifier.testTag("remoteMonitoringSwitch"))
        }
    })
    SettingItem(stringResource(R.string.tmde_mobile_remote_access_recipe_handover_title), Modifier, 16.dp, {}, {
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.tmde_mobile_remote_access_recipe_handover_subtitle), Modifier.weight(1f))
            Switch(items.recipeHandoverEnabled, recipeHandoverToggleHandler(viewModel), Modifier.testTag("recipeHandoverSwitch"))
        }
    })
}

/**
 * The Material 3 TopAppBar is experimental, hence the opt-in; the back arrow mirrors for
 * right-to-left layouts and has no content description.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RemoteAccessSettingsTopBar(onBack: () -> Unit) = TopAppBar(
    title = { Text(stringResource(R.string.tmde_mobile_remote_access_title)) },
    navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
)
