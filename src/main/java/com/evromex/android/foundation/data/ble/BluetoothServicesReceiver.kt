/*
 * Turns system broadcasts for Bluetooth being switched on or off into ENABLED and DISABLED events.
 * These events go on the event queue of a state holder resolved through Koin.
 */
package com.evromex.android.foundation.data.ble

import a_plugin.BluetoothEventQueue
import org.koin.core.component.KoinComponent
import a_plugin.ToggleState
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothServicesReceiver: BroadcastReceiver(), KoinComponent {

  companion object {
    val sharedLazy = lazy { BluetoothServicesReceiver() }

    /** The broadcast this receiver takes: Bluetooth turned on or off. */
    val intentFilter = android.content.IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
  }

  /**
   * Resolved from Koin on first use, not at construction. The holder must also be a
   * BluetoothEventQueue for the casts below.
   */
  private val stateHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BluetoothServicesStateFactory(this))

  override fun onReceive(context: Context?, intent: Intent?) {
    intent?.takeIf { it.action == BluetoothAdapter.ACTION_STATE_CHANGED }?.let {
      // Without the extra, the default Int.MIN_VALUE matches no branch, and the turning-on and
      // turning-off states are ignored too.
      when (it.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
        BluetoothAdapter.STATE_ON ->
          (stateHolder as BluetoothEventQueue).events.tryEmit(ToggleState.ENABLED)

        BluetoothAdapter.STATE_OFF ->
          (stateHolder as BluetoothEventQueue).events.tryEmit(ToggleState.DISABLED)
      }
    }
  }
}
