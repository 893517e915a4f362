/*
 * Holds the resolved check values and derives the ordered list of health check entries to show,
 * with one Bluetooth-side Item first and then at most one location-side BlockingItem.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.PermissionStatus
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.LocationPermissionState
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.LocationPermissionState.LocationPermissionData
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.LocationServicesState
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessCheckState.LocationServicesState.LocationServicesData

internal data class RecipeHandoverHealthCheckUIState(
    val bluetoothPermissionStatus: PermissionStatus,
    val areBluetoothServicesEnabled: Boolean,
    val showBluetoothText: Boolean,
    val locationPermission: LocationPermissionState,
    val locationServices: LocationServicesState
) {

    /**
     * Never empty: the first when always yields an entry, and only the second can be dropped by
     * listOfNotNull.
     */
    val items = listOfNotNull(
        when {
            // Order sets precedence: a permission awaiting request wins over DENIED, and either
            // one hides a services-off state; for example, DENIED with services off yields
            // DragStartedHandler only.
            bluetoothPermissionStatus == PermissionStatus.AWAITING_REQUEST -> DragStoppedHandler
            bluetoothPermissionStatus == PermissionStatus.DENIED -> DragStartedHandler
            !areBluetoothServicesEnabled -> BluetoothServicesOff
            else -> CoroutineRunner
        },
        when {
            // Both not-required, as RecipeHandoverHealthCheckState builds for Api31Policy and
            // Android13PlusVersion, leaves the list with a single entry.
            locationPermission is LocationPermissionNotRequired && locationServices is LocationServicesNotRequired -> null

            locationPermission is LocationPermissionData &&
                locationPermission.permissionStatus == PermissionStatus.AWAITING_REQUEST -> PermissionNotRequested

            locationPermission is LocationPermissionData &&
                locationPermission.permissionStatus == PermissionStatus.DENIED -> PermissionDenied

            // This is reached only when the permission is neither awaiting request nor denied, so
            // disabled services then give LocationServicesOff; any other combination falls to
            // NoLocationBlock.
            locationServices is LocationServicesData && !locationServices.areServicesEnabled -> LocationServicesOff

            else -> NoLocationBlock
        }
    )
}
