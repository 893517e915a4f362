package a_plugin

/** The device's Bluetooth (BluetoothRepositoryHolder); none of its members is called yet. */
class BluetoothRepository
