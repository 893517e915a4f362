/*
 * A location-services check state with no data, whose string form is NotRequired.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

internal data object LocationServicesNotRequired : RemoteAccessCheckState.LocationServicesState() {
  override fun toString(): String = "NotRequired"
}
