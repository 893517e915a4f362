/*
 * Holds one BluetoothRepository, fixed at construction, as a read-only property.
 */
package a_plugin

class BluetoothRepositoryHolder(
    val bluetoothRepository: BluetoothRepository
)
