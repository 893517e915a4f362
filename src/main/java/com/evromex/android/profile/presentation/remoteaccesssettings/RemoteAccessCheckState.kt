/*
 * Models the four remote access checks as a sealed hierarchy: location permission, location
 * services, Bluetooth permission and Bluetooth services. Each check has its own sealed subclass,
 * so a field can be typed to just one check. The permission checks carry a PermissionStatus, and
 * the service checks carry an enabled flag.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.PermissionStatus

internal sealed class RemoteAccessCheckState {

  internal sealed class LocationPermissionState : RemoteAccessCheckState() {
    internal data class LocationPermissionData(
      val permissionStatus: PermissionStatus,
    ) : LocationPermissionState()
  }

  /**
   * This check alone has another subtype, LocationServicesNotRequired, alongside its data.
   */
  internal sealed class LocationServicesState : RemoteAccessCheckState() {
    internal data class LocationServicesData(
      val areServicesEnabled: Boolean,
    ) : LocationServicesState()
  }

  internal sealed class BluetoothPermissionState : RemoteAccessCheckState() {
    internal data class BluetoothPermissionData(val permissionStatus: PermissionStatus) : BluetoothPermissionState()
  }

  internal sealed class BluetoothServicesState : RemoteAccessCheckState() {
    internal data class BluetoothServicesData(val areServicesEnabled: Boolean) : BluetoothServicesState()
  }
}
