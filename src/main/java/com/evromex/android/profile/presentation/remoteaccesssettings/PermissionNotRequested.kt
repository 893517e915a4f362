/*
 * Blocking entry for a location permission still awaiting request; bodyRes stays null.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

internal data object PermissionNotRequested : HealthCheckItem.BlockingItem()
