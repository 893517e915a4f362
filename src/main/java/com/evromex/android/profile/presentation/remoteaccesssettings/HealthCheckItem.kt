/*
 * Splits health check entries into Bluetooth-side Item and location-side BlockingItem kinds, each
 * with an optional body string resource; RecipeHandoverHealthCheckUIState picks one Item and at
 * most one BlockingItem.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import com.garrorio.evromex.R

internal sealed class HealthCheckItem {

    sealed class Item : HealthCheckItem() {
        open val bodyRes: Int? = R.string.tmde_mobile_onboarding_item_bluetooth_body

        /**
         * The when is exhaustive over the sealed Item subclasses, so adding a new subclass will
         * not compile until it is listed here; CoroutineRunner is the non-actionable case.
         */
        val isActionable get() = when (this) {
            CoroutineRunner -> false
            BluetoothServicesOff, DragStartedHandler, DragStoppedHandler -> true
        }
    }

    sealed class BlockingItem : HealthCheckItem() {
        open val bodyRes: Int? = null

        /**
         * NoLocationBlock is the only non-blocking case listed; it is the entry used when no
         * location problem is found.
         */
        val isBlocking get() = when (this) {
            NoLocationBlock -> false
            LocationServicesOff,
            PermissionDenied,
            PermissionNotRequested -> true
        }
    }
}
