/*
 * Gathers five nullable device readings and turns them into a RecipeHandoverHealthCheckUIState
 * once every reading is known. The Android version decides which checks apply. On
 * Android11AndBelow, the Bluetooth permission check becomes StatusCodeChecks, and location
 * permission and services are both checked. On Api31Policy or Android13PlusVersion, the Bluetooth
 * permission is checked and both location checks become not-required. items holds this per-version
 * selection, and uiState flattens it into plain values.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.AbstractBase
import a_plugin.Android11AndBelow
import a_plugin.Android13PlusVersion
import a_plugin.Api31Policy
import a_plugin.PermissionStatus
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.BluetoothPermissionState.BluetoothPermissionData
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.BluetoothServicesState.BluetoothServicesData
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.LocationPermissionState.LocationPermissionData
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.LocationServicesState.LocationServicesData

/**
 * Every argument defaults to null, so callers can start empty and fill in readings with copy(),
 * which reruns both property initializers; items and uiState are outside the constructor, so
 * equals and hashCode ignore them.
 */
internal data class RecipeHandoverHealthCheckState(
    private val androidVersion: AbstractBase? = null,
    private val bluetoothPermissionStatus: PermissionStatus? = null,
    private val bluetoothServicesEnabled: Boolean? = null,
    private val locationPermissionStatus: PermissionStatus? = null,
    private val locationServicesEnabled: Boolean? = null
) {

    /**
     * Stays null while any of the five inputs is null; for example, knowing everything except
     * locationServicesEnabled still yields null.
     */
    private val items: RecipeHandoverHealthCheckItems? =
        if (androidVersion != null && bluetoothPermissionStatus != null && bluetoothServicesEnabled != null && locationPermissionStatus != null && locationServicesEnabled != null) {
            RecipeHandoverHealthCheckItems(
                bluetoothPermission = when (androidVersion) {
                    // StatusCodeChecks carries no permission status; uiState later reports it as
                    // GRANTED.
                    Android11AndBelow -> StatusCodeChecks
                    Api31Policy, Android13PlusVersion -> BluetoothPermissionData(
                        bluetoothPermissionStatus
                    )
                },
                bluetoothServices = BluetoothServicesData(
                    areServicesEnabled = bluetoothServicesEnabled
                ),
                locationPermission = when (androidVersion) {
                    Android11AndBelow -> LocationPermissionData(
                        permissionStatus = locationPermissionStatus
                    )

                    // Marking both location checks as not required makes the UI state drop the
                    // location entry entirely.
                    Api31Policy, Android13PlusVersion -> LocationPermissionNotRequired
                },
                locationServices = when (androidVersion) {
                    Android11AndBelow -> LocationServicesData(areServicesEnabled = locationServicesEnabled)
                    Api31Policy, Android13PlusVersion -> LocationServicesNotRequired
                }
            )
        } else {
            null
        }

    val uiState: RecipeHandoverHealthCheckUIState? = with(
        receiver = items
    ) {
        // Returns null when items is null, so uiState is null exactly until all five inputs have
        // arrived.
        this?.let { checkItems ->
            val areBluetoothServicesEnabled = when (val bluetoothServices = checkItems.bluetoothServices!!) {
                is BluetoothServicesData -> bluetoothServices.areServicesEnabled
            }
            // For showBluetoothText, Android11AndBelow with Bluetooth enabled gives
            // StatusCodeChecks and enabled services, so the value is false; turning Bluetooth off
            // makes it true.
            RecipeHandoverHealthCheckUIState(
                bluetoothPermissionStatus = when (val bluetoothPermission = checkItems.bluetoothPermission!!) {
                    is BluetoothPermissionData -> bluetoothPermission.permissionStatus
                    is StatusCodeChecks -> PermissionStatus.GRANTED
                },
                areBluetoothServicesEnabled = areBluetoothServicesEnabled,
                showBluetoothText = checkItems.bluetoothPermission is BluetoothPermissionData || !areBluetoothServicesEnabled,
                locationPermission = checkItems.locationPermission!!,
                locationServices = checkItems.locationServices!!
            )
        }
    }
}
