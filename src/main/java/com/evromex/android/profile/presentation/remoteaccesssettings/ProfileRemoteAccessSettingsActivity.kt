/*
 * Shows the remote access settings screen and keeps a Bluetooth and a location broadcast receiver
 * registered only while the activity is started. The receivers are created once in onCreate,
 * registered in onStart and unregistered in onStop, so each register call has a matching
 * unregister.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.SettingsNavigator
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.evromex.android.foundation.data.ble.BluetoothServicesReceiver
import com.evromex.android.foundation.data.ble.location.LocationServicesReceiver
import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class ProfileRemoteAccessSettingsActivity : MvvmActivity() {

  /**
   * Both receivers are lateinit and are set in onCreate, so onStart and onStop can use them.
   */
  lateinit var bluetoothReceiver: BluetoothServicesReceiver
  lateinit var locationReceiver: LocationServicesReceiver

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)

    bluetoothReceiver = BluetoothServicesReceiver()
    locationReceiver = LocationServicesReceiver()

    // Sets the Compose content of the screen: back, then the notification, app, Bluetooth and location settings
    setContent {
      // finish is passed as the back action, so going back closes this activity.
      RemoteAccessSettingsScreen(::finish, SettingsNavigator(this, 0), SettingsNavigator(this, 1), SettingsNavigator(this, 2), SettingsNavigator(this, 3))
    }
  }

  override fun onStart() {
    super.onStart()

    registerReceiver(bluetoothReceiver, BluetoothServicesReceiver.intentFilter)
    registerReceiver(locationReceiver, LocationServicesReceiver.intentFilter)
  }

  override fun onStop() {
    super.onStop()

    // onStop always follows onStart, so both receivers are registered at this point.
    unregisterReceiver(bluetoothReceiver)
    unregisterReceiver(locationReceiver)
  }
}
