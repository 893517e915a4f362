/*
 * Location-side blocking entry chosen when location permission is DENIED, carrying the
 * location-permission body text.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import com.garrorio.evromex.R

internal data object PermissionDenied : HealthCheckItem.BlockingItem() {
    override val bodyRes: Int? = R.string.tmde_mobile_remote_access_recipe_handover_location_body_locationpermission
}
