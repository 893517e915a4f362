/*
 * Turns location provider change broadcasts into ENABLED or DISABLED events. The choice is based
 * on the current status read from a Koin-resolved status provider, not on the intent's contents.
 */
package com.evromex.android.foundation.data.ble.location

import org.koin.core.component.KoinComponent
import a_plugin.LocationEventQueue
import a_plugin.Resource2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class LocationServicesReceiver: BroadcastReceiver(), KoinComponent {

  companion object {
    val sharedLazy = lazy { LocationServicesReceiver() }

    /** The broadcast this receiver takes: the location providers changed. */
    val intentFilter = android.content.IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
  }

  /**
   * Both dependencies come from Koin on their first use. servicesState must also be a
   * LocationEventQueue for the casts below.
   */
  private val servicesState by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LocationServicesManagerFactory(this))
  private val statusProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LocationStatusProviderFactory(this))

  override fun onReceive(context: Context?, intent: Intent?) {
    intent?.takeIf { it.action == LocationManager.PROVIDERS_CHANGED_ACTION }?.let {
      // The first status means enabled, the next two mean disabled
      when (statusProvider.currentStatus().ordinal) {
        0 ->
          (servicesState as LocationEventQueue).events.tryEmit(Resource2.ENABLED)

        // Ordinals from 3 up fall to the else branch, which throws NoWhenBranchMatchedException.
        1, 2 ->
          (servicesState as LocationEventQueue).events.tryEmit(Resource2.DISABLED)

        else -> throw NoWhenBranchMatchedException()
      }
    }
  }
}
