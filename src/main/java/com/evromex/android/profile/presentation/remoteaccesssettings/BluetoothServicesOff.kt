/*
 * Supplies the Bluetooth-off body text for the health check entry shown when Bluetooth services
 * are disabled.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import com.garrorio.evromex.R

internal data object BluetoothServicesOff : HealthCheckItem.Item() {
    override val bodyRes: Int
        get() = R.string.tmde_mobile_remote_access_recipe_handover_bluetooth_body_bluetooth_off
}
