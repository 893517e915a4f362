package a_plugin

import android.bluetooth.BluetoothManager
import android.content.Context

/** Wrapper of the BluetoothManager class provided by the Android API as a [PluginMarker]. */
class BluetoothAdapterProvider(context: Context): PluginMarker {
    /**
     * Null when the service is unavailable or is not a BluetoothManager.
     */
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
}
