/*
 * Collects one state per remote access check; each field defaults to null, leaving that check
 * without a state.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

internal data class RecipeHandoverHealthCheckItems(
  val bluetoothPermission: RemoteAccessCheckState.BluetoothPermissionState? = null,
  val bluetoothServices: RemoteAccessCheckState.BluetoothServicesState? = null,
  val locationPermission: RemoteAccessCheckState.LocationPermissionState? = null,
  val locationServices: RemoteAccessCheckState.LocationServicesState? = null,
)
